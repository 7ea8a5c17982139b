/*
 * Netherite excavator shovel: netherite tool material with a fire-resistant item.
 */
package net.mcreator.vanillautilities.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class NetheriteExcavatorShovelItem extends ExcavatorShovelItem {
	public NetheriteExcavatorShovelItem(Item.Properties properties) {
		super(ToolMaterial.NETHERITE, properties.fireResistant());
	}
}
