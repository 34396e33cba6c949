/*
 * Checks the mod's client-side behaviour against recording classes: the renderer registered for
 * the portal block entity, the portal block's random effects, and the tooltip of
 * UNFINISHED_LIGHTER. Each test starts Main as a client, so renderers are registered, and places a
 * Z-axis portal block at AT in a standalone Level whose last constructor argument is true. The
 * block entity that this placement leaves in client.blockEntities is the one the renderer draws.
 */
package org.melmedex.dews_mining_dimension.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.melmedex.dews_mining_dimension.block.PortalBlock;
import org.melmedex.dews_mining_dimension.block.entity.PortalBlockEntity;
import org.melmedex.dews_mining_dimension.registry.RegBlockEntities;
import org.melmedex.dews_mining_dimension.registry.RegBlocks;
import org.melmedex.dews_mining_dimension.registry.RegItems;

class ClientTest {
    private static final BlockPos AT = new BlockPos(2, 5, 2);
    private Main host;
    /**
     * A field initializer, so JUnit's new test instance per method gives each test its own Level.
     */
    private final Level client = new Level(null, Level.f_46428_, -64, 384, List.of(), true);

    @BeforeEach
    void start() throws Exception {
        host = Main.start(Dist.CLIENT);
        client.m_7731_(AT, RegBlocks.PORTAL.get().m_49966_().m_61124_(PortalBlock.AXIS, Direction.Axis.Z), 3);
    }

    @Test
    @SuppressWarnings("unchecked")
    void clientRegisteredRendererDrawsTheAnimatedPortalPlane() throws Exception {
        // The provider is found under the registered PortalBlockEntity type in the map that Main
        // filled through EntityRenderersEvent.RegisterRenderers.
        BlockEntityRenderer<PortalBlockEntity> renderer = ((BlockEntityRendererProvider<PortalBlockEntity>)
                host.renderers.get(RegBlockEntities.PORTAL.get())).create(new BlockEntityRendererProvider.Context());
        // With game time 70 the expected v coordinates are 25/32 and 26/32, a strip one
        // thirty-second of the texture high.
        client.gameTime = 70;
        MultiBufferSource buffers = new MultiBufferSource();
        renderer.m_6922_((PortalBlockEntity) client.blockEntities.get(AT), 0, new PoseStack(), buffers, 0, 0);

        List<float[]> drawn = buffers.buffers.get(RenderType.m_110473_(new ResourceLocation("minecraft", "textures/block/nether_portal.png"))).vertices;
        // In each recorded vertex index 0 is x, 3 to 6 are the colour and alpha, 8 is v and 9 to
        // 11 the normal; 8 vertices are two quads, one facing +x and one facing -x, at x 7/16 and
        // 9/16, drawn in white with alpha 190.
        assertEquals(8, drawn.size());
        assertEquals(Set.of(0.4375f, 0.5625f), drawn.stream().map(v -> v[0]).collect(Collectors.toSet()));
        assertEquals(Set.of("255.0 255.0 255.0 190.0"), drawn.stream().map(v -> v[3] + " " + v[4] + " " + v[5] + " " + v[6]).collect(Collectors.toSet()));
        assertEquals(Set.of(25 / 32f, 26 / 32f), drawn.stream().map(v -> v[8]).collect(Collectors.toSet()));
        assertEquals(Set.of("1.0 0.0 0.0", "-1.0 0.0 0.0"), drawn.stream().map(v -> v[9] + " " + v[10] + " " + v[11]).collect(Collectors.toSet()));

        MultiBufferSource nothing = new MultiBufferSource();
        // A block entity built directly rather than placed in the level must draw nothing, so not
        // even a buffer is requested.
        renderer.m_6922_(new PortalBlockEntity(AT, client.m_8055_(AT)), 0, new PoseStack(), nothing, 0, 0);
        assertTrue(nothing.buffers.isEmpty());
        // A dedicated-server start posts no RegisterRenderers event, so its renderer map stays
        // empty.
        assertTrue(Main.start(Dist.DEDICATED_SERVER).renderers.isEmpty());
    }

    @Test
    void portalEffectsAddAParticleEachCallAndTheSoundOnlyOnADrawOfZero() {
        // For bound 100 this random returns 0, then 1, and so on, deferring for other bounds: the
        // first call draws 0 and plays the sound, the second draws 1 and does not, so one sound
        // and two particles are expected.
        RandomSource random = new RandomSource(7) {
            private int draws;

            @Override
            public int m_188503_(int bound) {
                return bound == 100 ? draws++ : super.m_188503_(bound);
            }
        };
        RegBlocks.PORTAL.get().m_214162_(client.m_8055_(AT), client, AT, random);
        RegBlocks.PORTAL.get().m_214162_(client.m_8055_(AT), client, AT, random);
        assertEquals(List.of(SoundEvents.f_12286_), client.sounds);
        assertEquals(2, client.particles.size());
        for (Level.Particle particle : client.particles) {
            assertEquals(ParticleTypes.f_123760_, particle.type());
            // Truncating each particle's coordinates must give AT, so every particle is spawned
            // within the portal block's cell.
            assertEquals(AT, new BlockPos((int) particle.x(), (int) particle.y(), (int) particle.z()));
        }
    }

    @Test
    void brokenCrystalTooltipIsOneGrayLineFromTheLangFile() {
        List<Component> tooltip = new ArrayList<>();
        RegItems.UNFINISHED_LIGHTER.get().m_7373_(new ItemStack(RegItems.UNFINISHED_LIGHTER.get()), client, tooltip, null);
        assertEquals(1, tooltip.size());
        // The text comes from Component.LANGUAGE, which Main filled from the lang file; a missing
        // key would make getString return the key itself and fail here.
        assertEquals(ChatFormatting.GRAY, tooltip.get(0).style);
        assertEquals("Use on crying obsidian to charge it into a powered crystal", tooltip.get(0).getString());
    }
}
