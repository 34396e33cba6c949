// Stand-in for Minecraft's SoundEvents: sounds are named by their ids.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final ResourceLocation f_12286_ = new ResourceLocation("minecraft", "block.portal.ambient");
    public static final ResourceLocation f_12287_ = new ResourceLocation("minecraft", "block.portal.travel");
    public static final ResourceLocation f_144242_ = new ResourceLocation("minecraft", "block.other");
}
