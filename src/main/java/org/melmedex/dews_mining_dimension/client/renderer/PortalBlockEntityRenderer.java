/*
 * Draws each portal block entity as two textured quads, one 1/16 block either side of the block
 * centre, facing opposite ways. The texture is a vertical strip of 32 frames, and each render call
 * picks one from game time and plays the frames backwards. Orientation comes from the block
 * state's AXIS property, and is X when that property is absent. m_6922_ picks the frame and the
 * vertex consumer, renderPlane chooses corner coordinates for the axis, and vertex writes each
 * corner in white with the given alpha.
 */
package org.melmedex.dews_mining_dimension.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;

import org.melmedex.dews_mining_dimension.block.PortalBlock;
import org.melmedex.dews_mining_dimension.block.entity.PortalBlockEntity;

/**
 * Renders the portal as a double-sided, animated, translucent plane using the
 * vanilla nether_portal.png texture.
 */
public class PortalBlockEntityRenderer implements BlockEntityRenderer<PortalBlockEntity> {

    private static final ResourceLocation NETHER_PORTAL_TEXTURE =
            new ResourceLocation("minecraft", "textures/block/nether_portal.png");

    /**
     * The context is not kept; the only field is the static texture, so the renderer holds no
     * state per portal.
     */
    public PortalBlockEntityRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public void m_6922_(PortalBlockEntity blockEntity, float partialTick, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // Nothing is drawn when m_58904_() is null, because the game time that picks the frame is
        // read from it.
        if (blockEntity.m_58904_() == null) return;

        // 32 animation frames stacked vertically in the texture
        int totalFrames = 32;
        long gameTime = blockEntity.m_58904_().m_46467_();
        // One frame per tick of game time; the modulo keeps frame in 0..31. For example, 70 gives
        // frame 6.
        int frame = (int) (gameTime % totalFrames);
        // Play frames in reverse order
        int reversedFrame = totalFrames - 1 - frame;

        // Each frame covers 1/32 of the texture height. For example, frame 6 reverses to 25,
        // giving v from 25/32 = 0.78125 to 26/32 = 0.8125.
        float vMin = (float) reversedFrame / totalFrames;
        float vMax = (float)(reversedFrame + 1) / totalFrames;
        int portalAlpha = 190; // ~0.75 opacity

        // X is the fallback, so a state without AXIS still renders as an X-axis plane.
        Direction.Axis axis = Direction.Axis.X;
        if (blockEntity.m_58900_().m_61138_(PortalBlock.AXIS)) {
            axis = blockEntity.m_58900_().m_61143_(PortalBlock.AXIS);
        }

        // A single consumer for the portal texture's render type receives all eight vertices.
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110473_(NETHER_PORTAL_TEXTURE));

        // The two poseStack calls bracket the drawing. No transform is applied between them, so
        // the vertices stay in block-local 0..1 coordinates.
        poseStack.m_85836_();
        renderPlane(poseStack, vc, packedLight, packedOverlay, axis, vMin, vMax, portalAlpha);
        poseStack.m_85849_();
    }

    /**
     * Emits two quads of four vertices each. For the X axis they span x and y at a fixed z, and
     * for the other axis they span z and y at a fixed x. u runs from 0 to 1 along the plane, and
     * vMax sits at y=0 and vMin at y=1, so the frame is upright. Each back face lists its corners
     * in reverse order with a negated normal, so it faces outward on the opposite side.
     */
    private static void renderPlane(PoseStack poseStack, VertexConsumer vc, int packedLight,
                                    int packedOverlay, Direction.Axis axis,
                                    float vMin, float vMax, int alpha) {
        // The position matrix and the normal matrix come from the current pose, and vertex applies
        // both to every corner.
        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f mat = pose.m_85861_();
        Matrix3f normal = pose.m_85864_();

        // Front and back faces sit 1/16 either side of the block centre
        float fz = 0.5625f, bz = 0.4375f;  // front/back Z for X-axis portal
        float fx = 0.5625f, bx = 0.4375f;  // front/back X for Z-axis portal

        // Any axis other than X, Y included, takes the Z-axis branch.
        if (axis == Direction.Axis.X) {
            // Front face
            vertex(vc, mat, normal, 0f, 0f, fz, 0f, vMax, 0f, 0f, 1f, packedLight, packedOverlay, alpha);
            vertex(vc, mat, normal, 1f, 0f, fz, 1f, vMax, 0f, 0f, 1f, packedLight, packedOverlay, alpha);
            vertex(vc, mat, normal, 1f, 1f, fz, 1f, vMin, 0f, 0f, 1f, packedLight, packedOverlay, alpha);
            vertex(vc, mat, normal, 0f, 1f, fz, 0f, vMin, 0f, 0f, 1f, packedLight, packedOverlay, alpha);
            // Back face (reversed winding)
            vertex(vc, mat, normal, 0f, 1f, bz, 0f, vMin, 0f, 0f, -1f, packedLight, packedOverlay, alpha);
            vertex(vc, mat, normal, 1f, 1f, bz, 1f, vMin, 0f, 0f, -1f, packedLight, packedOverlay, alpha);
            vertex(vc, mat, normal, 1f, 0f, bz, 1f, vMax, 0f, 0f, -1f, packedLight, packedOverlay, alpha);
            vertex(vc, mat, normal, 0f, 0f, bz, 0f, vMax, 0f, 0f, -1f, packedLight, packedOverlay, alpha);
        } else {
            // Front face
            vertex(vc, mat, normal, fx, 0f, 0f, 0f, vMax, 1f, 0f, 0f, packedLight, packedOverlay, alpha);
            vertex(vc, mat, normal, fx, 0f, 1f, 1f, vMax, 1f, 0f, 0f, packedLight, packedOverlay, alpha);
            vertex(vc, mat, normal, fx, 1f, 1f, 1f, vMin, 1f, 0f, 0f, packedLight, packedOverlay, alpha);
            vertex(vc, mat, normal, fx, 1f, 0f, 0f, vMin, 1f, 0f, 0f, packedLight, packedOverlay, alpha);
            // Back face (reversed winding)
            vertex(vc, mat, normal, bx, 1f, 0f, 0f, vMin, -1f, 0f, 0f, packedLight, packedOverlay, alpha);
            vertex(vc, mat, normal, bx, 1f, 1f, 1f, vMin, -1f, 0f, 0f, packedLight, packedOverlay, alpha);
            vertex(vc, mat, normal, bx, 0f, 1f, 1f, vMax, -1f, 0f, 0f, packedLight, packedOverlay, alpha);
            vertex(vc, mat, normal, bx, 0f, 0f, 0f, vMax, -1f, 0f, 0f, packedLight, packedOverlay, alpha);
        }
    }

    /**
     * Sends one vertex through a single chained call: the position transformed by mat, colour
     * 255,255,255 with the given alpha, then u and v, packedOverlay, packedLight, and the normal
     * transformed by normal. The final call closes the vertex.
     */
    private static void vertex(VertexConsumer vc, Matrix4f mat, Matrix3f normal,
                               float x, float y, float z, float u, float v,
                               float nx, float ny, float nz,
                               int packedLight, int packedOverlay, int alpha) {
        vc.m_85982_(mat, x, y, z)
                .m_6122_(255, 255, 255, alpha)
                .m_7421_(u, v)
                .m_86008_(packedOverlay)
                .m_85969_(packedLight)
                .m_85977_(normal, nx, ny, nz)
                .m_5752_();
    }
}
