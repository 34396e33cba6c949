// Stand-in for Minecraft's MinecraftServer: runs the overworld, a plain superflat, and advances each level's clock.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class MinecraftServer {
    public final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();

    public MinecraftServer() {
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_, -64, 384,
                List.of(Blocks.BEDROCK, Blocks.f_50493_, Blocks.f_50493_, Blocks.f_50440_)));
    }

    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }

    public void tick() { levels.values().forEach(level -> level.gameTime++); }
}
