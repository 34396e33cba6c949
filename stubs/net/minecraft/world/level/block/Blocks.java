// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and its data name, registered by id.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    /**
     * Every block here, water included, is a plain Block with default properties apart from
     * collision, without Minecraft's strengths, sounds and tool rules.
     */
    public static final Block f_50016_ = register("air", Properties.m_60939_(Material.f_76278_).m_60910_());
    public static final Block f_50080_ = register("obsidian", Properties.m_60939_(Material.f_76278_));
    public static final Block f_50723_ = register("crying_obsidian", Properties.m_60939_(Material.f_76278_));
    public static final Block f_50440_ = register("grass_block", Properties.m_60939_(Material.f_76278_));
    public static final Block f_50493_ = register("dirt", Properties.m_60939_(Material.f_76278_));
    public static final Block BEDROCK = register("bedrock", Properties.m_60939_(Material.f_76278_));
    public static final Block STONE = register("stone", Properties.m_60939_(Material.f_76278_));
    public static final Block WATER = register("water", Properties.m_60939_(Material.WATER).m_60910_());

    private static Block register(String id, Properties properties) {
        Block block = new Block(properties);
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", id), block);
        return block;
    }
}
