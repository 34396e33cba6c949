// Stand-in for the Forge loader and the game's start: loads the mod as Forge does, starts a server
// with the overworld and a player, and prints what the mod registered, with the names from its
// lang file. As a client it also registers the mod's client event subscribers and renderers.
package net.minecraft.server;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import com.google.gson.JsonObject;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import org.melmedex.dews_mining_dimension.Dews_mining_dimension;

public class Main {
    public final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> renderers = new HashMap<>();
    public final MinecraftServer server;
    public final ServerPlayer player;

    /**
     * Ignores its arguments and starts as a client, unlike Minecraft's server entry point, which
     * parses options and runs a dedicated server.
     */
    public static void main(String[] args) throws Exception {
        start(Dist.CLIENT);
    }

    public static Main start(Dist dist) throws Exception {
        return new Main(Dews_mining_dimension.class, dist);
    }

    private Main(Class<?> modClass, Dist dist) throws Exception {
        String modId = modClass.getAnnotation(Mod.class).value();
        try (InputStream toml = Main.class.getResourceAsStream("/META-INF/mods.toml")) {
            String mods = new String(toml.readAllBytes(), StandardCharsets.UTF_8).split("\\[\\[dependencies")[0];
            if (!Pattern.compile("modId\\s*=\\s*\"" + Pattern.quote(modId) + "\"").matcher(mods).find()) {
                throw new IllegalStateException("META-INF/mods.toml does not name the mod " + modId);
            }
        }

        JsonObject lang = MinecraftServer.json("/assets/" + modId + "/lang/en_us.json");
        if (lang != null) lang.entrySet().forEach(e -> Component.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));

        FMLJavaModLoadingContext.current = new FMLJavaModLoadingContext();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modClass.getConstructor().newInstance();
        // Only public classes nested in the mod class are scanned, and FORGE-bus subscribers are
        // skipped; Forge registers annotated classes found anywhere in the mod on either bus.
        for (Class<?> nested : modClass.getClasses()) {
            Mod.EventBusSubscriber subscriber = nested.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD && List.of(subscriber.value()).contains(dist)) {
                modBus.register(nested);
            }
        }
        IForgeRegistry<?>[] registries = { ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES };
        for (IForgeRegistry<?> registry : registries) modBus.post(registry);
        if (dist == Dist.CLIENT) modBus.post(new EntityRenderersEvent.RegisterRenderers(renderers));

        server = new MinecraftServer();
        ServerLevel overworld = server.m_129880_(Level.f_46428_);
        player = new ServerPlayer(overworld);
        BlockPos spawn = overworld.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(0, 0, 0));
        player.m_7678_(0.5, spawn.m_123342_(), 0.5, 0, 0);

        for (IForgeRegistry<?> registry : registries) {
            registry.entries.keySet().stream().filter(id -> id.namespace().equals(modId))
                    .forEach(id -> System.out.println(registry.name + " " + id));
        }
        for (CreativeModeTab tab : CreativeModeTab.f_40748_) {
            System.out.println("creative tab " + tab.langId + " \"" + tab.getDisplayName().getString()
                    + "\": icon " + ForgeRegistries.ITEMS.getKey(tab.m_6976_().item));
            for (Item item : tab.getItems()) {
                System.out.println("  " + ForgeRegistries.ITEMS.getKey(item) + " \"" + Component.m_237115_(item.getDescriptionId()).getString() + "\"");
            }
        }
        server.levels.forEach((key, level) -> System.out.println("level " + key.location()
                + ": y from " + level.m_141937_() + " below " + level.m_151558_()));
    }
}
