// Stand-in for Minecraft's Item: an item type with its stack size, durability and creative tab.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item {
    public final Properties properties;

    public Item(Properties properties) { this.properties = properties; }

    public InteractionResult m_6225_(UseOnContext ctx) { return InteractionResult.PASS; }
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}
    /**
     * Always false here, while Minecraft's item glints when the stack is enchanted.
     */
    public boolean m_5812_(ItemStack stack) { return false; }

    public String getDescriptionId() {
        // Slashes in the path stay as they are, while Minecraft turns them into dots too.
        return "item." + ForgeRegistries.ITEMS.getKey(this).toString().replace(':', '.');
    }

    public static class Properties {
        public int maxStackSize = 64, maxDamage;
        public CreativeModeTab tab;

        public Properties m_41487_(int n) { maxStackSize = n; return this; }
        public Properties m_41503_(int n) { maxDamage = n; maxStackSize = 1; return this; }
        public Properties m_41491_(CreativeModeTab tab) { this.tab = tab; return this; }
    }
}
