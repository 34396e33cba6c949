/*
 * A thin, invisible portal block that moves entities between the level RegDim.FLAT_LEVEL and the
 * overworld. On the server, when an entity's box meets the central slab of a portal block,
 * tryTeleport checks a touch flag and a cooldown kept in the entity's persistent data. It then
 * picks the other level and changes dimension with a custom teleporter. The teleporter reuses a
 * portal found near the arrival column, or else prepares the ground and builds a new framed
 * portal. It then places the entity in that portal's lowest interior cell. Removing a portal block
 * cascades through its face-connected portal neighbours.
 */
package org.melmedex.dews_mining_dimension.block;

import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.util.ITeleporter;

import org.melmedex.dews_mining_dimension.block.entity.PortalBlockEntity;
import org.melmedex.dews_mining_dimension.registry.RegBlocks;
import org.melmedex.dews_mining_dimension.registry.RegDim;

public class PortalBlock extends Block implements EntityBlock {

    /**
     * Orientation of the portal plane: X means the slab spans the x direction. The constructor
     * makes X the default state.
     */
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.f_61364_;

    /**
     * Shapes are measured in sixteenths of a block: a slab 2/16 thick, centred in the cell, lying
     * across x for the X axis and across z for the Z axis.
     */
    protected static final VoxelShape X_AXIS_AABB = Block.m_49796_(0.0, 0.0, 7.0, 16.0, 16.0, 9.0);
    protected static final VoxelShape Z_AXIS_AABB = Block.m_49796_(7.0, 0.0, 0.0, 9.0, 16.0, 16.0);

    // ~5s at 20tps; paired with the "touching" flag to avoid looping.
    private static final long TELEPORT_COOLDOWN_TICKS = 100L;
    /**
     * Half-width in blocks of the square of columns scanned for an existing portal, so 16 gives 33
     * by 33 columns.
     */
    private static final int PORTAL_SEARCH_RADIUS = 16;
    /**
     * Persistent-data boolean that stays true after a trip until the entity leaves the slab. While
     * it is set, a portal does nothing.
     */
    private static final String PORTAL_TOUCH_FLAG = "MiningDimPortalTouching";

    public PortalBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(AXIS, Direction.Axis.X));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(AXIS);
    }

    /**
     * Portal blocks draw nothing themselves; the block entity renderer registered for PORTAL draws
     * them.
     */
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return state.m_61143_(AXIS) == Direction.Axis.X ? X_AXIS_AABB : Z_AXIS_AABB;
    }

    /**
     * Pistons cannot push portal blocks.
     */
    public PushReaction m_5537_(BlockState state) {
        return PushReaction.BLOCK;
    }

    @Nullable
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new PortalBlockEntity(pos, state);
    }

    /**
     * Each call plays a sound with a 1 in 100 chance, at a pitch from 0.8 to 1.2. It also always
     * spawns one motionless particle at a random point inside the cell.
     */
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        if (random.m_188503_(100) == 0) {
            level.m_7785_(
                pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                SoundEvents.f_12286_, SoundSource.BLOCKS,
                0.5F, random.m_188501_() * 0.4F + 0.8F, false
            );
        }

        double px = pos.m_123341_() + random.m_188500_();
        double py = pos.m_123342_() + random.m_188500_();
        double pz = pos.m_123343_() + random.m_188500_();
        level.m_7106_(ParticleTypes.f_123760_, px, py, pz, 0.0, 0.0, 0.0);
    }

    /**
     * Both this hook and the one below call tryTeleport. If both run in the same tick, the second
     * call stops at the touch flag that the first one set.
     */
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        tryTeleport(entity, level, pos, state);
    }

    @Override
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
        tryTeleport(entity, level, pos, state);
        super.m_141947_(level, pos, state, entity);
    }

    /**
     * Origin is the bottom corner frame block placed by buildPortal or returned by
     * findPortalOrigin. One step along the portal and one step up is the lowest interior cell,
     * e.g. origin (0,64,0) on X gives (1,65,0).
     */
    private static BlockPos findPortalInterior(BlockPos portalOrigin, Direction.Axis axis) {
        return axis == Direction.Axis.X
                ? portalOrigin.m_7918_(1, 1, 0)
                : portalOrigin.m_7918_(0, 1, 1);
    }

    private void tryTeleport(Entity entity, Level level, BlockPos pos, BlockState state) {
        // Runs only server-side, and never for an entity that is riding something.
        if (level.f_46443_) return;
        if (entity.m_20159_()) return;

        // Falls back to X when the state has no axis property.
        Direction.Axis sourceAxis = state.m_61138_(AXIS)
                ? state.m_61143_(AXIS)
                : Direction.Axis.X;
        // Rebuilds the block's slab shape in world coordinates, so only entities reaching the
        // middle of the cell count. E.g. pos (10,64,-3) on X gives x 10 to 11, y 64 to 65, z
        // -2.5625 to -2.4375.
        double minX = pos.m_123341_() + (sourceAxis == Direction.Axis.Z ? 7.0 / 16.0 : 0.0);
        double maxX = pos.m_123341_() + (sourceAxis == Direction.Axis.Z ? 9.0 / 16.0 : 1.0);
        double minZ = pos.m_123343_() + (sourceAxis == Direction.Axis.X ? 7.0 / 16.0 : 0.0);
        double maxZ = pos.m_123343_() + (sourceAxis == Direction.Axis.X ? 9.0 / 16.0 : 1.0);
        AABB portalSlice = new AABB(minX, pos.m_123342_(), minZ,
                maxX, pos.m_123342_() + 1.0, maxZ);

        boolean touchingPortal = entity.m_20191_().m_82381_(portalSlice);
        CompoundTag data = entity.getPersistentData();

        if (!touchingPortal) {
            // Clear the touch flag as soon as the entity steps out so the next entry works.
            data.m_128379_(PORTAL_TOUCH_FLAG, false);
            return;
        }

        long currentTime = level.m_46467_();
        // The touch flag is checked before the cooldown. An entity is held back until it has
        // stepped out of the slab and the stored game time has passed.
        if (data.m_128471_(PORTAL_TOUCH_FLAG)) return;
        // The cooldown is an absolute game time, and a missing key lets the trip through.
        if (data.m_128441_("MiningDimCooldown") && currentTime < data.m_128454_("MiningDimCooldown")) return;

        MinecraftServer server = level.m_7654_();
        if (server == null) return;

        // From RegDim.FLAT_LEVEL the trip goes to the overworld; from every other level it goes to
        // RegDim.FLAT_LEVEL.
        ServerLevel destination = level.m_46472_().equals(RegDim.FLAT_LEVEL)
                ? server.m_129880_(Level.f_46428_)
                : server.m_129880_(RegDim.FLAT_LEVEL);
        if (destination == null) return;

        // Both values are written before the dimension change, so they stay set even if the move
        // does not happen.
        data.m_128379_(PORTAL_TOUCH_FLAG, true);
        data.m_128356_("MiningDimCooldown", currentTime + TELEPORT_COOLDOWN_TICKS);

        entity.changeDimension(destination, new ITeleporter() {
            @Override
            public Entity placeEntity(Entity currentEntity, ServerLevel currentWorld,
                    ServerLevel destWorld, float yaw,
                    Function<Boolean, Entity> repositionEntity) {
                // Yields the entity in the destination. When that is null there is nothing to
                // position, so null is passed back.
                Entity moved = repositionEntity.apply(false);
                if (moved == null) return null;

                // Block column under the entity's position in the destination; flooring rounds
                // negatives down, e.g. -2.3 gives -3.
                int x = Mth.m_14107_(moved.m_20185_());
                int z = Mth.m_14107_(moved.m_20189_());

                // Look for a safe outdoor surface near the entity's column, falling back to
                // the heightmap surface at that column.
                BlockPos surface = PortalBlock.findSafeOutdoorSurface(destWorld, x, z);
                // When no column within 48 rings passes isSafeSurface, the heightmap top at the
                // entity's own column is used even though it failed that check.
                if (surface == null) {
                    surface = destWorld.m_5452_(
                            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                            new BlockPos(x, 0, z)
                    );
                }

                // Only x and z of this position matter, because findExistingPortal scans each
                // column over the full height. Then the columns around a surface in another column
                // are searched, because a portal built there on an earlier trip can lie farther
                // than the radius from x, z.
                BlockPos existingPortalBlock = PortalBlock.findExistingPortal(
                        destWorld, new BlockPos(x, surface.m_123342_(), z));
                if (existingPortalBlock == null
                        && (surface.m_123341_() != x || surface.m_123343_() != z)) {
                    existingPortalBlock = PortalBlock.findExistingPortal(destWorld, surface);
                }

                BlockPos spawnPos;
                // Reusing a portal keeps that portal's own axis rather than the source's: the code
                // walks from the found block to the frame corner and spawns in its lowest interior
                // cell.
                if (existingPortalBlock != null) {
                    Direction.Axis destAxis = PortalBlock.getPortalAxis(destWorld, existingPortalBlock);
                    BlockPos origin = PortalBlock.findPortalOrigin(destWorld, existingPortalBlock, destAxis);
                    spawnPos = PortalBlock.findPortalInterior(origin, destAxis);
                } else {
                    // A new portal keeps the source portal's orientation, with its corner frame
                    // block at the surface position. The area around that corner is prepared
                    // before the frame is placed, so the frame overwrites any cells cleared at the
                    // corner column.
                    Direction.Axis destAxis = sourceAxis;
                    PortalBlock.ensureSafeArea(destWorld, surface, destAxis);
                    PortalBlock.buildPortal(destWorld, surface, destAxis);
                    spawnPos = PortalBlock.findPortalInterior(surface, destAxis);
                }

                // Centre of the interior cell, raised 0.1 above its floor, which is the bottom
                // frame row.
                double tx = spawnPos.m_123341_() + 0.5;
                double ty = spawnPos.m_123342_() + 0.1;
                double tz = spawnPos.m_123343_() + 0.5;
                // Players are repositioned through their connection; other entities directly.
                if (moved instanceof ServerPlayer sp) {
                    sp.f_8906_.m_9774_(tx, ty, tz, moved.m_146908_(), moved.m_146909_());
                } else {
                    moved.m_7678_(tx, ty, tz, moved.m_146908_(), moved.m_146909_());
                }
                // Momentum and accumulated falling are cleared so they do not carry into the new
                // level.
                moved.m_20334_(0.0, 0.0, 0.0);
                moved.f_19789_ = 0.0f;

                // The cooldown is stamped again using the destination level's game time.
                moved.getPersistentData().m_128356_(
                        "MiningDimCooldown",
                        destWorld.m_46467_() + TELEPORT_COOLDOWN_TICKS
                );
                // Mark as touching so the arrival portal doesn't send the entity straight back.
                moved.getPersistentData().m_128379_(PORTAL_TOUCH_FLAG, true);

                destWorld.m_5594_(null, moved.m_20183_(),
                        SoundEvents.f_12287_, SoundSource.BLOCKS, 0.75F, 1.0F);

                return moved;
            }
        });
    }

    /**
     * Axis of the portal block at pos, or X when the state there has no axis property.
     */
    private static Direction.Axis getPortalAxis(ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return state.m_61138_(AXIS) ? state.m_61143_(AXIS) : Direction.Axis.X;
    }

    /**
     * Checks square rings around (x, z) from radius 0 out to 48, testing only each ring's
     * perimeter (8r columns for r > 0), so the nearest safe ring wins. Within a ring, columns are
     * taken by increasing dx, then dz. When nothing qualifies, that is 9409 heightmap lookups.
     */
    @Nullable
    private static BlockPos findSafeOutdoorSurface(ServerLevel level, int x, int z) {
        for (int radius = 0; radius <= 48; radius++) {
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    if (Math.abs(dx) != radius && Math.abs(dz) != radius) continue;
                    BlockPos surface = level.m_5452_(
                            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                            new BlockPos(x + dx, 0, z + dz)
                    );
                    if (isSafeSurface(level, surface)) return surface;
                }
            }
        }
        return null;
    }

    /**
     * The position is a heightmap top. It passes when it sees the sky, the block below has a
     * sturdy top face, and it and the two cells above are all empty.
     */
    private static boolean isSafeSurface(ServerLevel level, BlockPos surface) {
        // Rejects caves, roofed spots, and water (MOTION_BLOCKING).
        return level.m_45527_(surface)
                && level.m_8055_(surface.m_7495_()).m_60783_(level, surface.m_7495_(), Direction.UP)
                && level.m_46859_(surface)
                && level.m_46859_(surface.m_7494_())
                && level.m_46859_(surface.m_6630_(2));
    }

    /**
     * Scans 33 by 33 columns centred on origin's x and z, each from the top build limit down to
     * the bottom, so origin's y is ignored. Columns go by increasing x, then z, so the result is
     * the topmost portal block of the first column hit, not the nearest one. It is copied because
     * checkPos is reused.
     */
    @Nullable
    private static BlockPos findExistingPortal(ServerLevel level, BlockPos origin) {
        BlockPos.MutableBlockPos checkPos = new BlockPos.MutableBlockPos();
        int minY = level.m_141937_();
        int maxY = level.m_151558_();

        for (int dx = -PORTAL_SEARCH_RADIUS; dx <= PORTAL_SEARCH_RADIUS; dx++) {
            for (int dz = -PORTAL_SEARCH_RADIUS; dz <= PORTAL_SEARCH_RADIUS; dz++) {
                for (int y = maxY - 1; y >= minY; y--) {
                    checkPos.m_122178_(origin.m_123341_() + dx, y, origin.m_123343_() + dz);
                    if (level.m_8055_(checkPos).m_60713_(RegBlocks.PORTAL.get())) {
                        return checkPos.m_7949_();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Walks from any portal block down to the bottom interior row, then toward west (X) or north
     * (Z) to the first interior column, and steps one more each way to the frame corner. E.g. on X
     * with corner (0,64,0), a hit at (2,67,0) goes down to (2,65,0), west to (1,65,0), and returns
     * (0,64,0).
     */
    private static BlockPos findPortalOrigin(ServerLevel level, BlockPos portalPos, Direction.Axis axis) {
        BlockPos current = portalPos;
        while (level.m_8055_(current.m_7495_()).m_60713_(RegBlocks.PORTAL.get())) {
            current = current.m_7495_();
        }
        Direction leading = axis == Direction.Axis.X ? Direction.WEST : Direction.NORTH;
        while (level.m_8055_(current.m_121945_(leading)).m_60713_(RegBlocks.PORTAL.get())) {
            current = current.m_121945_(leading);
        }
        return current.m_121945_(leading).m_7495_();
    }

    /**
     * Tries four fixed cells one step off either face of the interior. It then tries square rings
     * of radius 1 to 6 around the origin, and finally returns the first fixed cell without
     * checking it.
     */
    private static BlockPos findSafeSpawnBesidePortal(ServerLevel level,
                                                      BlockPos portalOrigin,
                                                      Direction.Axis axis) {
        BlockPos[] candidates = axis == Direction.Axis.X
                ? new BlockPos[] {
                        portalOrigin.m_7918_(1, 0, 2),
                        portalOrigin.m_7918_(2, 0, 2),
                        portalOrigin.m_7918_(1, 0, -1),
                        portalOrigin.m_7918_(2, 0, -1),
                }
                : new BlockPos[] {
                        portalOrigin.m_7918_(2, 0, 1),
                        portalOrigin.m_7918_(2, 0, 2),
                        portalOrigin.m_7918_(-1, 0, 1),
                        portalOrigin.m_7918_(-1, 0, 2),
                };

        for (BlockPos feet : candidates) {
            if (isSafeFeet(level, feet)) return feet;
        }

        for (int r = 1; r <= 6; r++) {
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    if (Math.abs(dx) != r && Math.abs(dz) != r) continue;
                    BlockPos feet = portalOrigin.m_7918_(dx, 0, dz);
                    if (isSafeFeet(level, feet)) return feet;
                }
            }
        }

        return axis == Direction.Axis.X
                ? portalOrigin.m_7918_(1, 0, 2)
                : portalOrigin.m_7918_(2, 0, 1);
    }

    /**
     * Feet and head cells must be empty and hold neither portal nor frame blocks, and the block
     * below the feet needs a sturdy top face.
     */
    private static boolean isSafeFeet(ServerLevel level, BlockPos feet) {
        BlockState feetState = level.m_8055_(feet);
        BlockState headState = level.m_8055_(feet.m_7494_());
        if (feetState.m_60713_(RegBlocks.PORTAL.get())
                || feetState.m_60713_(RegBlocks.FRAME.get())) return false;
        if (headState.m_60713_(RegBlocks.PORTAL.get())
                || headState.m_60713_(RegBlocks.FRAME.get())) return false;
        return level.m_46859_(feet)
                && level.m_46859_(feet.m_7494_())
                && level.m_8055_(feet.m_7495_()).m_60783_(level, feet.m_7495_(), Direction.UP);
    }

    /**
     * Prepares the 3 by 3 columns centred on the corner, one cell each way along and across the
     * portal. A floor that is not sturdy on top, is air or holds fluid is replaced, together with
     * the block under it, by two fixed block states. The two cells from the corner's level upward
     * are emptied unless they hold portal or frame blocks.
     */
    private static void ensureSafeArea(ServerLevel level, BlockPos portalOrigin, Direction.Axis axis) {
        Direction forward = axis == Direction.Axis.X ? Direction.SOUTH : Direction.EAST;
        Direction right = axis == Direction.Axis.X ? Direction.EAST : Direction.SOUTH;

        for (int side = -1; side <= 1; side++) {
            for (int depth = -1; depth <= 1; depth++) {
                BlockPos column = portalOrigin.m_5484_(right, side).m_5484_(forward, depth);
                BlockPos floor = column.m_7495_();
                BlockState floorState = level.m_8055_(floor);
                if (!floorState.m_60783_(level, floor, Direction.UP)
                        || floorState.m_60795_()
                        || !floorState.m_60819_().m_76178_()) {
                    level.m_7731_(floor, Blocks.f_50440_.m_49966_(), 3);
                    level.m_7731_(floor.m_7495_(), Blocks.f_50493_.m_49966_(), 3);
                }
                for (int dy = 0; dy <= 1; dy++) {
                    BlockPos space = column.m_6630_(dy);
                    if (!level.m_46859_(space)) {
                        BlockState spaceState = level.m_8055_(space);
                        if (!spaceState.m_60713_(RegBlocks.PORTAL.get())
                                && !spaceState.m_60713_(RegBlocks.FRAME.get())) {
                            level.m_7731_(space, Blocks.f_50016_.m_49966_(), 3);
                        }
                    }
                }
            }
        }
    }

    // Builds a 4 wide by 5 high frame filled with portal blocks.
    public static void buildPortal(ServerLevel level, BlockPos origin, Direction.Axis axis) {
        // The portal state carries the requested axis, so its slab shape and later axis lookups
        // match the frame's orientation.
        BlockState portalState = RegBlocks.PORTAL.get().m_49966_()
                .m_61124_(AXIS, axis);
        BlockState frameState = RegBlocks.FRAME.get().m_49966_();

        // w runs along the portal (x for X, z for Z) and h runs upward. Border cells (w 0 or 3, h
        // 0 or 4) become frame blocks, and the 2 by 3 interior at w 1 to 2, h 1 to 3 becomes
        // portal blocks.
        for (int w = 0; w < 4; w++) {
            for (int h = 0; h < 5; h++) {
                boolean isFrame = (w == 0 || w == 3 || h == 0 || h == 4);
                BlockPos place;
                if (axis == Direction.Axis.X) {
                    place = origin.m_7918_(w, h, 0);
                } else {
                    place = origin.m_7918_(0, h, w);
                }
                // Flag 3 notifies neighbours and sends the change to clients.
                level.m_7731_(place, isFrame ? frameState : portalState, 3);
            }
        }
    }

    @Override
    public void m_6810_(BlockState oldState, Level level, BlockPos pos,
                         BlockState newState, boolean isMoving) {
        if (!level.f_46443_ && !newState.m_60713_(this)) {
            // Break all face-connected portal neighbours so the whole structure goes.
            for (Direction dir : Direction.values()) {
                BlockPos neighbour = pos.m_121945_(dir);
                // Each neighbour destroyed here runs this same handler in turn, so removal
                // recurses through the whole face-connected portal region; passing false means no
                // drops.
                if (level.m_8055_(neighbour).m_60713_(RegBlocks.PORTAL.get())) {
                    level.m_46961_(neighbour, false);
                }
            }
        }
        super.m_6810_(oldState, level, pos, newState, isMoving);
    }
}
