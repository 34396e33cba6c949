// Stand-in for Minecraft's Registry: only the registry keys the mod names.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.DimensionType;

public abstract class Registry<T> {
    public static final ResourceKey<Registry<Level>> f_122819_ = root("dimension");
    public static final ResourceKey<Registry<Biome>> f_122885_ = root("worldgen/biome");
    public static final ResourceKey<Registry<DimensionType>> f_122818_ = root("dimension_type");

    private static <T> ResourceKey<Registry<T>> root(String name) {
        return new ResourceKey<>(new ResourceLocation("minecraft", "root"), new ResourceLocation("minecraft", name));
    }
}
