/*
 * Wooden tier of the mining hammer: passes HammerTier.WOOD to MiningHammerItem.
 */
package net.mcreator.vanillautilities.item;

import net.minecraft.world.item.Item;

public class WoodenMiningHammerItem extends MiningHammerItem {
	public WoodenMiningHammerItem(Item.Properties properties) {
		super(HammerTier.WOOD, properties);
	}
}
