/*
 * Carries no data beyond its position and block state and registers under the PORTAL block entity
 * type, so a renderer can draw each instance.
 */
package org.melmedex.dews_mining_dimension.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.melmedex.dews_mining_dimension.registry.RegBlockEntities;

public class PortalBlockEntity extends BlockEntity {

    public PortalBlockEntity(BlockPos pos, BlockState state) {
        super(RegBlockEntities.PORTAL.get(), pos, state);
    }
}
