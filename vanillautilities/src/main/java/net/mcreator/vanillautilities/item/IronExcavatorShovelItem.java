/*
 * Iron-tier excavator shovel: passes the iron tool material to the shared excavator shovel base.
 */
package net.mcreator.vanillautilities.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class IronExcavatorShovelItem extends ExcavatorShovelItem {
	public IronExcavatorShovelItem(Item.Properties properties) {
		super(ToolMaterial.IRON, properties);
	}
}
