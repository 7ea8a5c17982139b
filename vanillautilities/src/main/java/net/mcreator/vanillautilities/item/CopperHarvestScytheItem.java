/*
 * Copper harvest scythe: hands ScytheTier.COPPER and the given properties to HarvestScytheItem.
 */
package net.mcreator.vanillautilities.item;

import net.minecraft.world.item.Item;

public class CopperHarvestScytheItem extends HarvestScytheItem {
	public CopperHarvestScytheItem(Item.Properties properties) {
		super(ScytheTier.COPPER, properties);
	}
}
