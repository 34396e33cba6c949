// Stand-in for Minecraft's Biome: used only as a key type.
package net.minecraft.world.level.biome;

public class Biome {}
