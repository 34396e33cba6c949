// Stand-in for Minecraft's BlockState: a block with a value for each of its properties.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

public record BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
    public boolean m_60713_(Block other) { return block == other; }
    public boolean m_60795_() { return block == Blocks.f_50016_; }
    /**
     * Any liquid material gives water here, whatever the block, while Minecraft asks the block for
     * its fluid state.
     */
    public FluidState m_60819_() { return block.properties.material.liquid() ? FluidState.WATER : FluidState.EMPTY; }
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) { return block.properties.hasCollision; }
    public boolean m_61138_(Property<?> property) { return values.containsKey(property); }

    /**
     * Gives null for a missing property, where Minecraft throws.
     */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) { return (T) values.get(property); }

    /**
     * The value is not checked against the property's allowed values, unlike Minecraft.
     */
    public <T extends Comparable<T>> BlockState m_61124_(Property<T> property, T value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException(block + " has no property " + property.name);
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }
}
