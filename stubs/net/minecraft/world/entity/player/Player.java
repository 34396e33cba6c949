// Stand-in for Minecraft's Player: an entity with two hands and an inventory.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    private final Inventory inventory = new Inventory();
    private final ItemStack[] hands = new ItemStack[2];

    public Player(Level level) { super(level, 0.6f, 1.8f); }

    public Inventory m_150109_() { return inventory; }
    public void m_21008_(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
    public ItemStack getItemInHand(InteractionHand hand) { return hands[hand.ordinal()]; }
    public void m_21190_(InteractionHand hand) {} // the break effect is shown on clients only
    public void m_36176_(ItemStack stack, boolean retainOwnership) { level.drops.add(stack); }
}
