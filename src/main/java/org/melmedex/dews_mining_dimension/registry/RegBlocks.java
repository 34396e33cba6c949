/*
 * Declares the deferred block register for the dews_mining_dimension namespace and two entries
 * built by suppliers, crystallized_brick as a FrameBlock and crystal_portal as a PortalBlock. Both
 * start from the same Material value, and neither block object exists until the register invokes
 * its supplier.
 */
package org.melmedex.dews_mining_dimension.registry;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.melmedex.dews_mining_dimension.block.FrameBlock;
import org.melmedex.dews_mining_dimension.block.PortalBlock;

public class RegBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "dews_mining_dimension");


    // SPECIAL BLOCKS
    public static final RegistryObject<Block> FRAME = BLOCKS.register("crystallized_brick",
            () -> new FrameBlock(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60913_(12.0f, 400.0F)
                    .m_60918_(SoundType.f_56742_)
                    .m_60999_())
            );

    /**
     * The second argument to m_60913_ works out to 1 × 60 × 60 × 1000 = 3,600,000 and is paired
     * with -1.0 as the first. The lambda given to m_60953_ ignores the state and returns 11 for
     * every state.
     */
    public static final RegistryObject<Block> PORTAL = BLOCKS.register("crystal_portal",
                    () -> new PortalBlock(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                            .m_60910_()
                            .m_60913_(-1.0f, 1.0f * 60.0f * 60.0f * 1000.0f)
                            .m_60918_(SoundType.f_56744_)
                            .m_60953_((state) -> 11)
                            .m_60955_())
            );

}
