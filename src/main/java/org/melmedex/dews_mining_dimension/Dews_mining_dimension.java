/*
 * Sets up the mod. The constructor hooks the block, item and block-entity registers onto the mod
 * event bus so their entries are registered while the mod loads. A nested subscriber, loaded only
 * on the client, attaches the renderer for the portal block entity.
 */
package org.melmedex.dews_mining_dimension;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.melmedex.dews_mining_dimension.client.renderer.PortalBlockEntityRenderer;
import org.melmedex.dews_mining_dimension.registry.RegBlockEntities;
import org.melmedex.dews_mining_dimension.registry.RegBlocks;
import org.melmedex.dews_mining_dimension.registry.RegItems;

@Mod(Dews_mining_dimension.MODID)
public class Dews_mining_dimension {

    public static final String MODID = "dews_mining_dimension";

    public Dews_mining_dimension() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        RegBlocks.BLOCKS.register(modEventBus);
        RegItems.ITEMS.register(modEventBus);
        RegBlockEntities.BLOCK_ENTITIES.register(modEventBus);
    }

    /**
     * Loaded only in the client distribution, so the renderer class is never loaded on a dedicated
     * server.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Portal blocks use an invisible render shape, so this block entity renderer is what
            // draws them in the world.
            event.registerBlockEntityRenderer(RegBlockEntities.PORTAL.get(), PortalBlockEntityRenderer::new);
        }
    }
}
