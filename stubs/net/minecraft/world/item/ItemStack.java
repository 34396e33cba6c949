// Stand-in for Minecraft's ItemStack: an item, a count and the damage taken.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.world.entity.player.Player;

public class ItemStack {
    public final Item item;
    public int count = 1, damage;

    public ItemStack(Item item) { this.item = item; }

    public void m_41774_(int n) { count -= n; }
    public boolean m_41619_() { return count <= 0; }

    // Takes damage; once it reaches the item's durability, reports the break and uses up one.
    public <T extends Player> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (item.properties.maxDamage <= 0) return;
        damage += amount;
        if (damage >= item.properties.maxDamage) {
            onBroken.accept(entity);
            m_41774_(1);
            damage = 0;
        }
    }
}
