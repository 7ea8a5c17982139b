/*
 * Copper excavator shovel: passes the vanilla copper tool material to ExcavatorShovelItem with the
 * given properties.
 */
package net.mcreator.vanillautilities.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class CopperExcavatorShovelItem extends ExcavatorShovelItem {
	public CopperExcavatorShovelItem(Item.Properties properties) {
		super(ToolMaterial.COPPER, properties);
	}
}
