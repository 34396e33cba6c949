// Stand-in for Minecraft's ServerLevel: a level that a server runs.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class ServerLevel extends Level {
    public ServerLevel(MinecraftServer server, ResourceKey<Level> key, int minY, int height, List<Block> layers) {
        super(server, key, minY, height, layers, false);
    }
}
