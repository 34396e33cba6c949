// Stand-in for Minecraft's Level: block states by position over layered terrain, block entities,
// entities, a game clock, and the sounds, particles and drops it was given.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class Level implements BlockGetter {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("minecraft", "overworld"));

    public final boolean f_46443_;
    public long gameTime;
    public final List<Entity> entities = new ArrayList<>();
    public final List<ItemStack> drops = new ArrayList<>();
    public final List<ResourceLocation> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final MinecraftServer server;
    private final ResourceKey<Level> key;
    private final int minY, height;
    private final List<Block> layers;

    public record Particle(ResourceLocation type, double x, double y, double z) {}

    public Level(MinecraftServer server, ResourceKey<Level> key, int minY, int height, List<Block> layers, boolean clientSide) {
        this.server = server;
        this.key = key;
        this.minY = minY;
        this.height = height;
        this.layers = layers;
        this.f_46443_ = clientSide;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = states.get(pos);
        if (state != null) return state;
        int layer = pos.m_123342_() - minY;
        // Positions outside the layers give plain air here, where Minecraft gives void air outside
        // the build height.
        return (layer >= 0 && layer < layers.size() ? layers.get(layer) : Blocks.f_50016_).m_49966_();
    }

    /**
     * The flags are ignored: no neighbour or client updates and no placement hook run, unlike
     * Minecraft.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (pos.m_123342_() < minY || pos.m_123342_() >= m_151558_() || old.equals(state)) return false;
        BlockPos at = pos.m_7949_();
        states.put(at, state);
        if (!f_46443_) old.block().m_6810_(old, this, at, state, false);
        blockEntities.remove(at);
        if (state.block() instanceof EntityBlock entityBlock) {
            BlockEntity blockEntity = entityBlock.m_142194_(at, state);
            blockEntity.level = this;
            blockEntities.put(at, blockEntity);
        }
        return true;
    }

    public boolean m_7471_(BlockPos pos, boolean isMoving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }
    /**
     * dropItems is ignored, so nothing drops and no break effect plays, unlike Minecraft.
     */
    public boolean m_46961_(BlockPos pos, boolean dropItems) { return m_7471_(pos, false); }
    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }

    public boolean m_45527_(BlockPos pos) {
        for (int y = pos.m_123342_() + 1; y < m_151558_(); y++) {
            if (!m_46859_(new BlockPos(pos.m_123341_(), y, pos.m_123343_()))) return false;
        }
        return true;
    }

    /**
     * The heightmap type is ignored: every type gives the spot above the highest block with
     * collision or fluid, while Minecraft keeps one heightmap per type.
     */
    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        for (int y = m_151558_() - 1; y >= minY; y--) {
            BlockState state = m_8055_(new BlockPos(pos.m_123341_(), y, pos.m_123343_()));
            if (state.block().properties.hasCollision || !state.m_60819_().m_76178_()) {
                return new BlockPos(pos.m_123341_(), y + 1, pos.m_123343_());
            }
        }
        return new BlockPos(pos.m_123341_(), minY, pos.m_123343_());
    }

    public int m_141937_() { return minY; }
    public int m_151558_() { return minY + height; }
    public long m_46467_() { return gameTime; }
    public ResourceKey<Level> m_46472_() { return key; }
    public MinecraftServer m_7654_() { return server; }

    /**
     * Sounds and particles are only recorded in the lists, not sent to players as in Minecraft.
     */
    public void m_5594_(Player player, BlockPos pos, ResourceLocation sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public void m_7785_(double x, double y, double z, ResourceLocation sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        sounds.add(sound);
    }

    public void m_7106_(ResourceLocation particle, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Particle(particle, x, y, z));
    }
}
