// Stand-in for Minecraft's DimensionType: used only as a key type.
package net.minecraft.world.level.dimension;

public class DimensionType {}
