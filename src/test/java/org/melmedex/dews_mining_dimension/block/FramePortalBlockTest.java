/*
 * Exercises PortalBlock in a server overworld, where each test first builds a portal along the X
 * axis at ORIGIN. The tests check that replacing a frame brick or removing one portal block clears
 * the whole portal, that a standalone Level keeps it, and the block's shape, render shape and push
 * reaction. portalBlocks counts the cells of the 4 wide, 5 high rectangle starting at ORIGIN in
 * the X-Y plane whose state matches RegBlocks.PORTAL.
 */
package org.melmedex.dews_mining_dimension.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.melmedex.dews_mining_dimension.registry.RegBlocks;

class FramePortalBlockTest {
    private static final BlockPos ORIGIN = new BlockPos(10, -60, 10);
    private ServerLevel level;

    @BeforeEach
    void start() throws Exception {
        // Main.start creates a new MinecraftServer on every call, so each test builds its portal
        // in a fresh level.
        level = Main.start(Dist.CLIENT).server.m_129880_(Level.f_46428_);
        PortalBlock.buildPortal(level, ORIGIN, Direction.Axis.X);
    }

    private long portalBlocks(Level in) {
        long count = 0;
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 5; y++) {
                if (in.m_8055_(ORIGIN.m_7918_(x, y, 0)).m_60713_(RegBlocks.PORTAL.get())) count++;
            }
        }
        return count;
    }

    @Test
    void replacingAFrameBrickClearsThePortal() {
        // 6 is the 2 by 3 interior of the 4 by 5 frame; the frame bricks themselves are not
        // counted.
        assertEquals(6, portalBlocks(level));
        // (3, 2, 0) is the middle brick of the right-hand column, so stone there breaks the ring;
        // afterwards no portal block and no block entity may be left.
        level.m_7731_(ORIGIN.m_7918_(3, 2, 0), Blocks.STONE.m_49966_(), 3);
        assertEquals(0, portalBlocks(level));
        assertTrue(level.blockEntities.isEmpty());
    }

    @Test
    void removingOnePortalBlockRemovesTheWholePortal() {
        // (2, 3, 0) is one cell of the interior, so only one portal block is removed directly and
        // the other five must go with it.
        level.m_7471_(ORIGIN.m_7918_(2, 3, 0), false);
        assertEquals(0, portalBlocks(level));
    }

    @Test
    void nothingIsClearedOnAClientLevel() {
        // The built 4 by 5 region is copied cell by cell from the server level into a standalone
        // Level whose last constructor argument is true.
        Level client = new Level(null, Level.f_46428_, -64, 384, List.of(), true);
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 5; y++) client.m_7731_(ORIGIN.m_7918_(x, y, 0), level.m_8055_(ORIGIN.m_7918_(x, y, 0)), 3);
        }
        BlockState stone = Blocks.STONE.m_49966_();
        // m_6810_ is called directly on a frame brick and on a portal block with stone as the new
        // state; on this level all 6 portal blocks must remain.
        RegBlocks.FRAME.get().m_6810_(RegBlocks.FRAME.get().m_49966_(), client, ORIGIN.m_7918_(3, 2, 0), stone, false);
        BlockPos portal = ORIGIN.m_7918_(1, 1, 0);
        RegBlocks.PORTAL.get().m_6810_(client.m_8055_(portal), client, portal, stone, false);
        assertEquals(6, portalBlocks(client));
    }

    @Test
    void portalBlockIsAThinInvisibleUnpushableSlabOfItsAxis() {
        PortalBlock block = (PortalBlock) RegBlocks.PORTAL.get();
        BlockState x = block.m_49966_();
        BlockState z = x.m_61124_(PortalBlock.AXIS, Direction.Axis.Z);
        // Each axis must map to one of the two shared shape constants, not a newly built shape; a
        // minZ of 7/16 = 0.4375 puts the X-axis slab's near face 7 pixels into the block.
        assertSame(PortalBlock.X_AXIS_AABB, block.m_5940_(x, level, ORIGIN, null));
        assertSame(PortalBlock.Z_AXIS_AABB, block.m_5940_(z, level, ORIGIN, null));
        assertEquals(7.0 / 16, PortalBlock.X_AXIS_AABB.bounds().minZ);
        assertEquals(RenderShape.INVISIBLE, block.m_7514_(x));
        assertEquals(PushReaction.BLOCK, block.m_5537_(x));
    }
}
