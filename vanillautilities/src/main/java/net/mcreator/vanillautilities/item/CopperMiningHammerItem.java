/*
 * Copper mining hammer: hands HammerTier.COPPER and the properties to MiningHammerItem.
 */
package net.mcreator.vanillautilities.item;

import net.minecraft.world.item.Item;

public class CopperMiningHammerItem extends MiningHammerItem {
	public CopperMiningHammerItem(Item.Properties properties) {
		super(HammerTier.COPPER, properties);
	}
}
