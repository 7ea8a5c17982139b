/*
 * Netherite scythe: the netherite scythe tier on a fire-resistant item.
 */
package net.mcreator.vanillautilities.item;

import net.minecraft.world.item.Item;

public class NetheriteHarvestScytheItem extends HarvestScytheItem {
	public NetheriteHarvestScytheItem(Item.Properties properties) {
		super(ScytheTier.NETHERITE, properties.fireResistant());
	}
}
