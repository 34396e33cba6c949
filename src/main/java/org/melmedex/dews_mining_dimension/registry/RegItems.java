/*
 * Declares the deferred item register for the dews_mining_dimension namespace: a block item for
 * crystallized_brick and three standalone items, each placed in RegTabs.MAIN_TAB. Several field
 * names differ from their registry names; for example, LIGHTER registers as powered_crystal.
 */
package org.melmedex.dews_mining_dimension.registry;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.melmedex.dews_mining_dimension.item.BrokenCrystal;
import org.melmedex.dews_mining_dimension.item.PoweredCrystal;
import org.melmedex.dews_mining_dimension.item.Screw;

public class RegItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "dews_mining_dimension");


    // BLOCKITEMS
    public static final RegistryObject<Item> FRAME_ITEM =
            ITEMS.register("crystallized_brick", () -> new BlockItem(RegBlocks.FRAME.get(), new Item.Properties().m_41491_(RegTabs.MAIN_TAB)));

    // OTHER ITEMS

    public static final RegistryObject<Item> LIGHTER =
            ITEMS.register("powered_crystal", () -> new PoweredCrystal(new Item.Properties().m_41487_(1).m_41503_(4).m_41491_(RegTabs.MAIN_TAB)));

    /**
     * Registers as broken_crystal and passes 1 to m_41487_ like LIGHTER, but without LIGHTER's
     * m_41503_(4) call.
     */
    public static final RegistryObject<Item> UNFINISHED_LIGHTER =
            ITEMS.register("broken_crystal", () -> new BrokenCrystal(new Item.Properties().m_41487_(1).m_41491_(RegTabs.MAIN_TAB)));


    /**
     * Registers as screw with an m_41487_ value of 64, where both crystal items use 1.
     */
    public static final RegistryObject<Item> TEST_INFO_ITEM =
            ITEMS.register("screw", () -> new Screw(new Item.Properties().m_41487_(64).m_41491_(RegTabs.MAIN_TAB)));
}
