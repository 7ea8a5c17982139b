/*
 * Excavator shovel that passes the gold tool material to its parent.
 */
package net.mcreator.vanillautilities.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class GoldenExcavatorShovelItem extends ExcavatorShovelItem {
    public GoldenExcavatorShovelItem(Item.Properties properties) {
        super(ToolMaterial.GOLD, properties);
    }
}
