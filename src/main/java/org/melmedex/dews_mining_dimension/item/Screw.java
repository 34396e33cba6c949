/*
 * An Item subclass that only passes its properties to Item.
 */
package org.melmedex.dews_mining_dimension.item;

import net.minecraft.world.item.Item;

public class Screw extends Item {

    public Screw(Item.Properties props) {
        super(props);
    }
}
