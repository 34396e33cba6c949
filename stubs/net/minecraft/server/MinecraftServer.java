// Stand-in for Minecraft's MinecraftServer: runs the overworld, a plain superflat, and each
// dimension that the data on the class path defines, and advances each level's clock.
package net.minecraft.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class MinecraftServer {
    public final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();

    /**
     * Unlike Minecraft, which builds its levels from the world's settings, this always makes a
     * bedrock, dirt, dirt, grass overworld from y -64 and adds each dimension JSON found in
     * file-system data folders on the class path.
     */
    public MinecraftServer() throws IOException, URISyntaxException {
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_, -64, 384,
                List.of(Blocks.BEDROCK, Blocks.f_50493_, Blocks.f_50493_, Blocks.f_50440_)));
        for (URL root : Collections.list(MinecraftServer.class.getClassLoader().getResources("data"))) {
            if (!root.getProtocol().equals("file")) continue;
            Path data = Path.of(root.toURI());
            try (Stream<Path> files = Files.walk(data, 3)) {
                for (Path file : files.map(data::relativize).toList()) {
                    if (file.getNameCount() != 3 || !file.getName(1).toString().equals("dimension")) continue;
                    ResourceKey<Level> key = ResourceKey.m_135785_(Registry.f_122819_,
                            new ResourceLocation(file.getName(0).toString(), file.getName(2).toString().replace(".json", "")));
                    levels.put(key, load(key));
                }
            }
        }
    }

    private ServerLevel load(ResourceKey<Level> key) throws IOException {
        JsonObject dimension = data("dimension", key.location().toString());
        JsonObject type = data("dimension_type", dimension.get("type").getAsString());
        JsonObject generator = dimension.getAsJsonObject("generator");
        // Only flat generators are accepted, while Minecraft also runs noise generators.
        if (!generator.get("type").getAsString().equals("minecraft:flat")) throw new IllegalStateException("not a flat generator: " + key);
        JsonObject settings = generator.getAsJsonObject("settings");
        data("worldgen/biome", settings.get("biome").getAsString());
        List<Block> layers = new ArrayList<>();
        for (JsonElement element : settings.getAsJsonArray("layers")) {
            JsonObject layer = element.getAsJsonObject();
            Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(layer.get("block").getAsString()));
            layers.addAll(Collections.nCopies(layer.get("height").getAsInt(), Objects.requireNonNull(block, layer.toString())));
        }
        return new ServerLevel(this, key, type.get("min_y").getAsInt(), type.get("height").getAsInt(), layers);
    }

    private static JsonObject data(String folder, String id) throws IOException {
        ResourceLocation at = new ResourceLocation(id);
        String path = "/data/" + at.namespace() + "/" + folder + "/" + at.path() + ".json";
        return Objects.requireNonNull(json(path), "missing " + path);
    }

    public static JsonObject json(String path) throws IOException {
        try (InputStream in = MinecraftServer.class.getResourceAsStream(path)) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }

    /**
     * Only game time advances; Minecraft's tick also runs entities, blocks and more.
     */
    public void tick() { levels.values().forEach(level -> level.gameTime++); }
}
