/*
 * Wooden tier of the harvest scythe: passes ScytheTier.WOOD to HarvestScytheItem.
 */
package net.mcreator.vanillautilities.item;

import net.minecraft.world.item.Item;

public class WoodenHarvestScytheItem extends HarvestScytheItem {
	public WoodenHarvestScytheItem(Item.Properties properties) {
		super(ScytheTier.WOOD, properties);
	}
}
