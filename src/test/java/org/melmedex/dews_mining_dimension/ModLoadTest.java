/*
 * Starts the mod through Main.start as a client and checks what it put into the Forge registries
 * under its own namespace, and what the main creative tab shows. The ids helper keeps only entries
 * whose namespace is the mod id and maps them to their paths, so vanilla entries cannot change the
 * lists. The List comparisons also check the order in which each registry's key set yields those
 * ids.
 */
package org.melmedex.dews_mining_dimension;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import org.junit.jupiter.api.Test;
import org.melmedex.dews_mining_dimension.registry.RegBlockEntities;
import org.melmedex.dews_mining_dimension.registry.RegBlocks;
import org.melmedex.dews_mining_dimension.registry.RegItems;
import org.melmedex.dews_mining_dimension.registry.RegTabs;

class ModLoadTest {

    private static List<String> ids(IForgeRegistry<?> registry) {
        return registry.entries.keySet().stream()
                .filter(id -> id.namespace().equals(Dews_mining_dimension.MODID)).map(ResourceLocation::path).toList();
    }

    @Test
    void startRegistersBlocksItemsPortalEntityAndTab() throws Exception {
        Main.start(Dist.CLIENT);

        assertEquals(List.of("crystallized_brick", "crystal_portal"), ids(ForgeRegistries.BLOCKS));
        assertEquals(List.of("crystallized_brick", "powered_crystal", "broken_crystal", "screw"), ids(ForgeRegistries.ITEMS));
        assertEquals(List.of("crystal_portal"), ids(ForgeRegistries.BLOCK_ENTITY_TYPES));
        // Looking the block up by id must give the very object the registry holder returns, not
        // merely an equal one.
        assertSame(RegBlocks.PORTAL.get(), ForgeRegistries.BLOCKS.getValue(new ResourceLocation(Dews_mining_dimension.MODID, "crystal_portal")));
        assertEquals(Set.of(RegBlocks.PORTAL.get()), RegBlockEntities.PORTAL.get().validBlocks);
        assertEquals(64, RegItems.TEST_INFO_ITEM.get().properties.maxStackSize);

        assertEquals("main_tab", RegTabs.MAIN_TAB.langId);
        assertSame(RegItems.FRAME_ITEM.get(), RegTabs.MAIN_TAB.m_6976_().item);
        // The tab must list exactly these four items in this order, with FRAME_ITEM both first and
        // as the icon.
        assertEquals(List.of(RegItems.FRAME_ITEM.get(), RegItems.LIGHTER.get(), RegItems.UNFINISHED_LIGHTER.get(),
                RegItems.TEST_INFO_ITEM.get()), RegTabs.MAIN_TAB.getItems());
    }
}
