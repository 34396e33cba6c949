/*
 * Creates the mod's creative tab, whose overridden method returns the brick block item.
 */
package org.melmedex.dews_mining_dimension.registry;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class RegTabs {

    /**
     * The index given is the current length of the CreativeModeTab.f_40748_ array.
     */
    public static final CreativeModeTab MAIN_TAB = new CreativeModeTab(CreativeModeTab.f_40748_.length, "main_tab") {
        @Override
        public ItemStack m_6976_() {
            // Builds a new stack on every call, so FRAME_ITEM must already be registered.
            return new ItemStack(RegItems.FRAME_ITEM.get());
        }
    };
}
