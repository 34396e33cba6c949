/*
 * Declares the deferred register for block entity types in the dews_mining_dimension namespace and
 * adds one entry, crystal_portal, whose supplier builds PortalBlockEntity instances bound to the
 * block held by RegBlocks.PORTAL.
 */
package org.melmedex.dews_mining_dimension.registry;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.melmedex.dews_mining_dimension.block.entity.PortalBlockEntity;

public class RegBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "dews_mining_dimension");

    /**
     * The supplier calls RegBlocks.PORTAL.get(), so it may run only after the portal block has
     * been registered, and it passes null to m_58966_.
     */
    public static final RegistryObject<BlockEntityType<PortalBlockEntity>> PORTAL =
            BLOCK_ENTITIES.register("crystal_portal",
                    () -> BlockEntityType.Builder.m_155273_(PortalBlockEntity::new, RegBlocks.PORTAL.get()).m_58966_(null));
}
