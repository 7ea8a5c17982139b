/*
 * Wooden tier of the excavator shovel: passes vanilla's WOOD tool material to ExcavatorShovelItem.
 */
package net.mcreator.vanillautilities.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class WoodenExcavatorShovelItem extends ExcavatorShovelItem {
	public WoodenExcavatorShovelItem(Item.Properties properties) {
		super(ToolMaterial.WOOD, properties);
	}
}
