// Stand-in for Minecraft's Inventory: 36 slots of item stacks.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final ItemStack[] items = new ItemStack[36];

    /**
     * Unlike Minecraft, stacks are never merged; only the first empty slot takes the stack.
     */
    public boolean m_36054_(ItemStack stack) {
        for (int i = 0; i < items.length; i++) {
            if (items[i] == null || items[i].m_41619_()) {
                items[i] = stack;
                return true;
            }
        }
        return false;
    }
}
