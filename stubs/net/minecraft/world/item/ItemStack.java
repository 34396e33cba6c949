// Stand-in for Minecraft's ItemStack: an item and a count.
package net.minecraft.world.item;

public class ItemStack {
    public final Item item;
    public int count = 1;

    public ItemStack(Item item) { this.item = item; }

    public void m_41774_(int n) { count -= n; }
    public boolean m_41619_() { return count <= 0; }
}
