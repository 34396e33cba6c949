// Stand-in for Minecraft's Material: whether a block is a liquid.
package net.minecraft.world.level.material;

public record Material(boolean liquid) {
    public static final Material f_76278_ = new Material(false), WATER = new Material(true);
}
