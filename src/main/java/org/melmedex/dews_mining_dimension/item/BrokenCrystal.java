/*
 * Used on one specific block on the server, this item replaces that block with another, plays a
 * sound, spends one crystal and gives the player a lighter. On the client it reports success
 * without changing anything, and on any other block it passes. It also adds a grey translated
 * tooltip line.
 */
package org.melmedex.dews_mining_dimension.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.melmedex.dews_mining_dimension.registry.RegItems;

public class BrokenCrystal extends Item {

    public BrokenCrystal(Item.Properties props) {
        super(props);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext ctx) {
        Level level = ctx.m_43725_();
        BlockPos pos = ctx.m_8083_();

        // Returning early on the client keeps the world change and the item swap on the server
        // only.
        if (level.f_46443_) return InteractionResult.SUCCESS;

        if (!level.m_8055_(pos).m_60713_(Blocks.f_50723_)) return InteractionResult.PASS;

        // Flag 3 updates neighbours and sends the change to clients.
        level.m_7731_(pos, Blocks.f_50080_.m_49966_(), 3);
        level.m_5594_(null, pos, SoundEvents.f_144242_, SoundSource.BLOCKS, 1.0f, 1.0f);

        ItemStack held = ctx.m_43722_();
        held.m_41774_(1);

        Player player = ctx.m_43723_();
        ItemStack lighter = new ItemStack(RegItems.LIGHTER.get());
        // With no player, the crystal is still spent but no lighter is given.
        if (player != null) {
            // When that was the last crystal, the lighter takes its place in the same hand.
            // Otherwise it goes to the inventory, and if that add returns false, m_36176_ receives
            // it instead.
            if (held.m_41619_()) {
                player.m_21008_(ctx.m_43724_(), lighter);
            } else if (!player.m_150109_().m_36054_(lighter)) {
                player.m_36176_(lighter, false);
            }
        }

        return InteractionResult.CONSUME;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.dews_mining_dimension.broken_crystal")
                .m_130940_(ChatFormatting.GRAY));
    }
}
