/*
 * Tests the mod's crystal items by calling m_6225_ on the held item with a main-hand UseOnContext
 * in a server overworld. UNFINISHED_LIGHTER used on Blocks.f_50723_ turns it into Blocks.f_50080_
 * and gives a LIGHTER to the player, to the inventory or as a drop. LIGHTER used on a complete,
 * empty ring of RegBlocks.FRAME fills its interior with portal blocks and takes damage each time.
 * Setup places Blocks.f_50723_ at AT before every test, and frame lays out the ring in either
 * plane.
 */
package org.melmedex.dews_mining_dimension.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.melmedex.dews_mining_dimension.block.PortalBlock;
import org.melmedex.dews_mining_dimension.registry.RegBlocks;
import org.melmedex.dews_mining_dimension.registry.RegItems;

class CrystalsTest {
    private static final BlockPos AT = new BlockPos(3, -60, 3);
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach
    void start() throws Exception {
        Main host = Main.start(Dist.CLIENT);
        level = host.server.m_129880_(Level.f_46428_);
        player = host.player;
        level.m_7731_(AT, Blocks.f_50723_.m_49966_(), 3);
    }

    private InteractionResult use(Level on, ServerPlayer by, ItemStack stack, BlockPos pos) {
        return stack.item.m_6225_(new UseOnContext(on, by, InteractionHand.MAIN_HAND, stack, pos));
    }

    @Test
    void brokenCrystalOnCryingObsidianBecomesPoweredCrystalInHand() {
        ItemStack held = new ItemStack(RegItems.UNFINISHED_LIGHTER.get());
        // On the server the use returns CONSUME, plays one sound, empties the one-item stack and
        // puts a LIGHTER in the main hand.
        assertEquals(InteractionResult.CONSUME, use(level, player, held, AT));
        assertTrue(level.m_8055_(AT).m_60713_(Blocks.f_50080_));
        assertEquals(List.of(SoundEvents.f_144242_), level.sounds);
        assertTrue(held.m_41619_());
        assertSame(RegItems.LIGHTER.get(), player.getItemInHand(InteractionHand.MAIN_HAND).item);
    }

    @Test
    void brokenCrystalChangesNothingOnOtherBlocksOrOnAClient() {
        ItemStack held = new ItemStack(RegItems.UNFINISHED_LIGHTER.get());
        // AT.m_7495_() is one block below AT, where Blocks.f_50440_ lies, so the item passes.
        assertEquals(InteractionResult.PASS, use(level, player, held, AT.m_7495_()));
        Level client = new Level(null, Level.f_46428_, -64, 384, List.of(), true);
        client.m_7731_(AT, Blocks.f_50723_.m_49966_(), 3);
        // On the standalone Level the same use returns SUCCESS but leaves the block, the stack
        // count of 1 and the empty main hand untouched.
        assertEquals(InteractionResult.SUCCESS, use(client, player, held, AT));
        assertTrue(client.m_8055_(AT).m_60713_(Blocks.f_50723_));
        assertTrue(level.m_8055_(AT.m_7495_()).m_60713_(Blocks.f_50440_));
        assertEquals(1, held.count);
        assertNull(player.getItemInHand(InteractionHand.MAIN_HAND));
    }

    @Test
    void brokenCrystalWithoutPlayerChargesTheBlockOnly() {
        // With a null player the block still changes, and no LIGHTER ends up in level.drops.
        assertEquals(InteractionResult.CONSUME, use(level, null, new ItemStack(RegItems.UNFINISHED_LIGHTER.get()), AT));
        assertTrue(level.m_8055_(AT).m_60713_(Blocks.f_50080_));
        assertTrue(level.drops.isEmpty());
    }

    @Test
    void poweredCrystalOfALeftoverStackGoesToInventoryOrIsDropped() {
        ItemStack held = new ItemStack(RegItems.UNFINISHED_LIGHTER.get());
        // With 3 in the stack one is used and 2 remain, so the LIGHTER lands in inventory slot 0
        // rather than the hand.
        held.count = 3;
        use(level, player, held, AT);
        assertSame(RegItems.LIGHTER.get(), player.m_150109_().items[0].item);

        // Filling every slot with the held stack leaves no room, so the next LIGHTER is dropped
        // into level.drops; AT is reset because the first use changed its block.
        Arrays.fill(player.m_150109_().items, held);
        level.m_7731_(AT, Blocks.f_50723_.m_49966_(), 3);
        use(level, player, held, AT);
        assertSame(RegItems.LIGHTER.get(), level.drops.get(0).item);
        assertEquals(1, held.count);
        assertNull(player.getItemInHand(InteractionHand.MAIN_HAND));
    }

    /** Places the ring of a 4 wide, 5 high frame at origin along axis; the corners stay air. */
    private void frame(BlockPos origin, Direction.Axis axis) {
        for (int col = 0; col < 4; col++) {
            for (int row = 0; row < 5; row++) {
                // The four corner cells are (0,0), (3,0), (0,4) and (3,4); the 14 edge cells minus
                // these give 10 bricks, around a 2 by 3 interior.
                boolean corner = (col == 0 || col == 3) && (row == 0 || row == 4);
                if (!corner && (col == 0 || col == 3 || row == 0 || row == 4)) {
                    // Along Z the column index becomes the z offset, so the same ring stands in
                    // the Y-Z plane.
                    level.m_7731_(axis == Direction.Axis.X ? origin.m_7918_(col, row, 0) : origin.m_7918_(0, row, col),
                            RegBlocks.FRAME.get().m_49966_(), 3);
                }
            }
        }
    }

    @Test
    void poweredCrystalLightsAFrameAlongEitherAxis() {
        ItemStack crystal = new ItemStack(RegItems.LIGHTER.get());
        assertTrue(crystal.item.m_5812_(crystal));
        for (Direction.Axis axis : new Direction.Axis[] { Direction.Axis.X, Direction.Axis.Z }) {
            // Origins at x 10 and x 20 keep the X-axis frame (x 10 to 13) clear of the Z-axis one.
            BlockPos origin = new BlockPos(axis == Direction.Axis.X ? 10 : 20, -60, 10);
            frame(origin, axis);
            // The top row's brick at column 2 is used here, while the other tests use the bottom
            // row's brick at column 1; every interior cell must then be a portal block whose AXIS
            // matches the frame.
            BlockPos topBrick = axis == Direction.Axis.X ? origin.m_7918_(2, 4, 0) : origin.m_7918_(0, 4, 2);
            assertEquals(InteractionResult.CONSUME, use(level, player, crystal, topBrick));
            for (int along = 1; along <= 2; along++) {
                for (int up = 1; up <= 3; up++) {
                    BlockState state = level.m_8055_(axis == Direction.Axis.X ? origin.m_7918_(along, up, 0) : origin.m_7918_(0, up, along));
                    assertTrue(state.m_60713_(RegBlocks.PORTAL.get()));
                    assertEquals(axis, state.m_61143_(PortalBlock.AXIS));
                }
            }
        }
        assertEquals(List.of(SoundEvents.f_144242_, SoundEvents.f_144242_), level.sounds);
        // Two lit portals leave a damage of 2, one per lighting.
        assertEquals(2, crystal.damage);
    }

    @Test
    void poweredCrystalBreaksAfterLightingFourPortals() {
        ItemStack crystal = new ItemStack(RegItems.LIGHTER.get());
        for (int portal = 0; portal < 4; portal++) {
            // Frames at x 10, 15, 20 and 25 each span 4 blocks and leave a one-block gap; after
            // the fourth CONSUME the LIGHTER stack must be empty.
            BlockPos origin = new BlockPos(10 + 5 * portal, -60, 10);
            frame(origin, Direction.Axis.X);
            assertEquals(InteractionResult.CONSUME, use(level, player, crystal, origin.m_7918_(1, 0, 0)));
        }
        assertTrue(crystal.m_41619_());
    }

    @Test
    void poweredCrystalPassesOnAnIncompleteOrFilledFrame() {
        ItemStack crystal = new ItemStack(RegItems.LIGHTER.get());
        BlockPos origin = new BlockPos(10, -60, 10);
        frame(origin, Direction.Axis.X);
        // Removing the left column's middle brick at (0, 2) breaks the ring, so the use passes.
        level.m_7471_(origin.m_7918_(0, 2, 0), false);
        assertEquals(InteractionResult.PASS, use(level, player, crystal, origin.m_7918_(1, 0, 0)));

        // Rebuilding the ring restores that brick, but stone at (2, 3) inside the interior makes
        // the use pass again; the check on (1, 1) and the empty blockEntities show that no part of
        // the interior was filled.
        frame(origin, Direction.Axis.X);
        level.m_7731_(origin.m_7918_(2, 3, 0), Blocks.STONE.m_49966_(), 3);
        assertEquals(InteractionResult.PASS, use(level, player, crystal, origin.m_7918_(1, 0, 0)));
        assertTrue(level.m_8055_(origin.m_7918_(1, 1, 0)).m_60795_());
        assertTrue(level.blockEntities.isEmpty());
    }
}
