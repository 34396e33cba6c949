/*
 * Removes the portal blocks connected to a frame block when that frame is replaced on the server
 * by a different block. The removal handler seeds a breadth-first search with the portal blocks on
 * the frame's six faces. It then spreads through face-adjacent portal blocks and deletes each one.
 */
package org.melmedex.dews_mining_dimension.block;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.melmedex.dews_mining_dimension.registry.RegBlocks;

public class FrameBlock extends Block {

    public FrameBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos,
                         BlockState newState, boolean isMoving) {
        // Skipped client-side, and skipped when the new state is still this block, so a state
        // change that keeps the frame leaves the portal standing.
        if (!level.f_46443_ && !newState.m_60713_(this)) {
            removeAllConnectedPortalBlocks(level, pos);
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    /**
     * Flood-fills from every face-adjacent neighbour of the broken frame,
     * removing every portal block in the connected region.
     */
    private static void removeAllConnectedPortalBlocks(Level level, BlockPos framePos) {
        // Positions are marked as visited when they are queued, so each one enters the queue at
        // most once even though neighbouring portal blocks share neighbours.
        Set<BlockPos> visited = new HashSet<>();
        Queue<BlockPos> queue = new ArrayDeque<>();
        for (Direction dir : Direction.values()) {
            BlockPos neighbour = framePos.m_121945_(dir);
            if (level.m_8055_(neighbour).m_60713_(RegBlocks.PORTAL.get())
                    && visited.add(neighbour)) {
                queue.add(neighbour);
            }
        }
        while (!queue.isEmpty()) {
            BlockPos current = queue.poll();
            // Removing a portal block runs PortalBlock's own removal handler, which destroys that
            // block's portal neighbours. A queued position may therefore already be gone by the
            // time it is polled.
            if (!level.m_8055_(current).m_60713_(RegBlocks.PORTAL.get())) continue;
            level.m_7471_(current, false);
            for (Direction dir : Direction.values()) {
                BlockPos neighbour = current.m_121945_(dir);
                if (level.m_8055_(neighbour).m_60713_(RegBlocks.PORTAL.get())
                        && visited.add(neighbour)) {
                    queue.add(neighbour);
                }
            }
        }
    }
}
