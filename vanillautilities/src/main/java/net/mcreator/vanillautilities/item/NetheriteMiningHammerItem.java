/*
 * Netherite hammer: the netherite hammer tier on a fire-resistant item.
 */
package net.mcreator.vanillautilities.item;

import net.minecraft.world.item.Item;

public class NetheriteMiningHammerItem extends MiningHammerItem {
	public NetheriteMiningHammerItem(Item.Properties properties) {
		super(HammerTier.NETHERITE, properties.fireResistant());
	}
}
