/*
 * Used on the server against a frame, this item searches for a 4-wide, 5-tall frame window
 * containing the clicked block, first along X and then along Z. It passes the window's origin and
 * axis to PortalBlock.buildPortal. On success it spends one durability, passing a callback that
 * applies m_21190_ to the used hand, and plays a sound. When no window fits, or the level is not a
 * ServerLevel, the use passes.
 */
package org.melmedex.dews_mining_dimension.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.melmedex.dews_mining_dimension.block.PortalBlock;
import org.melmedex.dews_mining_dimension.registry.RegBlocks;

/**
 * Activates a 4×5 frame of FRAME blocks into a portal when used on it.
 * Always shown with the enchantment glint.
 */
public class PoweredCrystal extends Item {

    public PoweredCrystal(Item.Properties props) {
        super(props);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext ctx) {
        Level level = ctx.m_43725_();
        BlockPos clickedPos = ctx.m_8083_();

        // The client reports success at once, so the frame search and portal building run only on
        // the server.
        if (level.f_46443_) return InteractionResult.SUCCESS;

        if (level instanceof ServerLevel serverLevel) {
            FrameMatch match = findFrame(serverLevel, clickedPos);
            if (match == null) return InteractionResult.PASS;

            PortalBlock.buildPortal(serverLevel, match.origin, match.axis);
            // Each lit portal spends one point of durability; the crystal breaks after the last.
            Player player = ctx.m_43723_();
            if (player != null) {
                // Damage needs a player, so a use without one lights the portal without costing
                // durability.
                ctx.m_43722_().m_41622_(1, player, p -> p.m_21190_(ctx.m_43724_()));
            }
            level.m_5594_(null, clickedPos, SoundEvents.f_144242_, SoundSource.BLOCKS, 1.0f, 1.0f);
            return InteractionResult.CONSUME;
        }

        return InteractionResult.PASS;
    }

    // ── Frame detection ──────────────────────────────────────────────────────

    private static FrameMatch findFrame(Level level, BlockPos clickedPos) {
        // Try X-axis orientation first
        FrameMatch match = findFrameForAxis(level, clickedPos, Direction.Axis.X);
        // When both orientations would match, the X-axis frame wins.
        if (match != null) return match;

        // Then Z-axis orientation
        return findFrameForAxis(level, clickedPos, Direction.Axis.Z);
    }

    /**
     * Tries every origin that puts the clicked block inside the 4x5 window, stepping 0..4 blocks
     * down and 0..3 blocks back along the axis, 20 candidates in all, and returns the first valid
     * one. For example, a click on the cell at column 3, row 4 is matched at yOff 4, xOff 3, which
     * moves back to column 0, row 0.
     */
    private static FrameMatch findFrameForAxis(Level level, BlockPos clickedPos, Direction.Axis axis) {
        for (int yOff = 0; yOff <= 4; yOff++) {
            for (int xOff = 0; xOff <= 3; xOff++) {
                BlockPos origin;
                if (axis == Direction.Axis.X) {
                    origin = clickedPos.m_7918_(-xOff, -yOff, 0);
                } else {
                    // For the Z axis the column offset moves along z instead of x, matching how
                    // isValidFrame lays out columns.
                    origin = clickedPos.m_7918_(0, -yOff, -xOff);
                }
                if (isValidFrame(level, origin, axis)) {
                    return new FrameMatch(origin, axis);
                }
            }
        }
        // Null means no window around the click is a valid frame.
        return null;
    }

    /**
     * Checks all 20 cells, with columns along the axis and rows rising from origin, and returns
     * false at the first mismatch. The interior that must be air is the 2x3 block of cells at
     * columns 1..2 and rows 1..3.
     */
    private static boolean isValidFrame(Level level, BlockPos origin, Direction.Axis axis) {
        for (int col = 0; col < 4; col++) {
            for (int row = 0; row < 5; row++) {
                boolean isCorner = (col == 0 || col == 3) && (row == 0 || row == 4);
                boolean isFrame  = col == 0 || col == 3 || row == 0 || row == 4;
                // Corners may be air or FRAME, edge cells must be FRAME,
                // interior cells must be air.
                BlockPos checkPos = axis == Direction.Axis.X
                        ? origin.m_7918_(col, row, 0)
                        : origin.m_7918_(0, row, col);
                BlockState state = level.m_8055_(checkPos);
                if (isCorner) {
                    if (!state.m_60795_() && !state.m_60713_(RegBlocks.FRAME.get())) return false;
                } else if (isFrame) {
                    if (!state.m_60713_(RegBlocks.FRAME.get())) return false;
                } else {
                    if (!state.m_60795_()) return false;
                }
            }
        }
        return true;
    }

    /**
     * Pairs the found window's origin with the axis it was matched on, both of which are passed to
     * buildPortal.
     */
    private static class FrameMatch {
        final BlockPos origin;
        final Direction.Axis axis;
        FrameMatch(BlockPos origin, Direction.Axis axis) {
            this.origin = origin;
            this.axis   = axis;
        }
    }
}
