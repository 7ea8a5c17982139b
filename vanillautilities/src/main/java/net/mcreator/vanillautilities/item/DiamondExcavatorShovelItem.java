/*
 * Excavator shovel that passes the diamond tool material to its parent.
 */
package net.mcreator.vanillautilities.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class DiamondExcavatorShovelItem extends ExcavatorShovelItem {
    public DiamondExcavatorShovelItem(Item.Properties properties) {
        super(ToolMaterial.DIAMOND, properties);
    }
}
