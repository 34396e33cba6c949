// Stand-in for Minecraft's Entity: a box at a position in a level, moved by the host.
package net.minecraft.world.entity;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.util.ITeleporter;

public class Entity {
    public Level level;
    public Entity vehicle;
    public double x, y, z, motionX, motionY, motionZ;
    public float yaw, pitch, f_19789_;
    private final float width, height;
    private final CompoundTag persistentData = new CompoundTag();

    /**
     * Unlike Minecraft, the constructor adds the entity to the level's list itself and takes no
     * entity type.
     */
    public Entity(Level level, float width, float height) {
        this.level = level;
        this.width = width;
        this.height = height;
        level.entities.add(this);
    }

    public boolean m_20159_() { return vehicle != null; }
    public double m_20185_() { return x; }
    public double m_20189_() { return z; }
    public float m_146908_() { return yaw; }
    public float m_146909_() { return pitch; }
    public BlockPos m_20183_() { return new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z)); }
    public AABB m_20191_() { return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2); }
    public CompoundTag getPersistentData() { return persistentData; }

    public void m_7678_(double x, double y, double z, float yaw, float pitch) {
        this.x = x; this.y = y; this.z = z; this.yaw = yaw; this.pitch = pitch;
    }

    public void m_20334_(double x, double y, double z) { motionX = x; motionY = y; motionZ = z; }

    // The host's move: sets the position, then touches each block the box is in and the one under the feet.
    public void move(double x, double y, double z) {
        Level from = level;
        m_7678_(x, y, z, yaw, pitch);
        AABB box = m_20191_();
        for (int bx = Mth.m_14107_(box.minX + 1e-7); bx <= Mth.m_14107_(box.maxX - 1e-7); bx++)
            for (int by = Mth.m_14107_(box.minY + 1e-7); by <= Mth.m_14107_(box.maxY - 1e-7); by++)
                for (int bz = Mth.m_14107_(box.minZ + 1e-7); bz <= Mth.m_14107_(box.maxZ - 1e-7); bz++) {
                    if (level != from) return;
                    BlockPos pos = new BlockPos(bx, by, bz);
                    BlockState state = from.m_8055_(pos);
                    state.block().m_7892_(state, from, pos, this);
                }
        if (level != from) return;
        BlockPos under = new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y - 0.2), Mth.m_14107_(z));
        BlockState state = from.m_8055_(under);
        state.block().m_141947_(from, under, state, this);
    }

    public Entity changeDimension(ServerLevel destination, ITeleporter teleporter) {
        ServerLevel from = (ServerLevel) level;
        // The same object moves between the levels' lists and comes back, where Minecraft copies
        // it into a new entity in the destination; spawnPortal is ignored, and null comes back if
        // the entity was not in its level's list.
        Function<Boolean, Entity> reposition = spawnPortal -> {
            if (!from.entities.remove(this)) return null;
            destination.entities.add(this);
            level = destination;
            return this;
        };
        return teleporter.placeEntity(this, from, destination, yaw, reposition);
    }
}
