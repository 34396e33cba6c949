/*
 * Holds three resource keys in the dews_mining_dimension namespace that name a level, a biome and
 * a dimension type. Each key only names an entry in the registry passed as its first argument;
 * nothing here creates or registers that entry.
 */
package org.melmedex.dews_mining_dimension.registry;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.DimensionType;

public class RegDim {

    public static final ResourceKey<Level> FLAT_LEVEL = ResourceKey.m_135785_(Registry.f_122819_,
            new ResourceLocation("dews_mining_dimension", "flat"));
    public static final ResourceKey<Biome> FLAT_BIOME = ResourceKey.m_135785_(Registry.f_122885_,
            new ResourceLocation("dews_mining_dimension", "flat_biome"));
    public static final ResourceKey<DimensionType> FLAT_TYPE = ResourceKey.m_135785_(Registry.f_122818_,
            new ResourceLocation("dews_mining_dimension", "flat_type"));
}
