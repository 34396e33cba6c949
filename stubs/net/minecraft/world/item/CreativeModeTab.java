// Stand-in for Minecraft's CreativeModeTab: a tab placed into TABS at its index.
package net.minecraft.world.item;

import java.util.Arrays;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class CreativeModeTab {
    public static CreativeModeTab[] f_40748_ = new CreativeModeTab[0];

    public final String langId;

    public CreativeModeTab(int index, String langId) {
        this.langId = langId;
        if (index >= f_40748_.length) f_40748_ = Arrays.copyOf(f_40748_, index + 1);
        f_40748_[index] = this;
    }

    public abstract ItemStack m_6976_();

    public List<Item> getItems() {
        return ForgeRegistries.ITEMS.entries.values().stream().filter(item -> item.properties.tab == this).toList();
    }

    public Component getDisplayName() { return Component.m_237115_("itemGroup." + langId); }
}
