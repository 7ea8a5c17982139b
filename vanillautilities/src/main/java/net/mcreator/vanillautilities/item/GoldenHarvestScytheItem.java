/*
 * Harvest scythe that passes the gold scythe tier to its parent.
 */
package net.mcreator.vanillautilities.item;

import net.minecraft.world.item.Item;

public class GoldenHarvestScytheItem extends HarvestScytheItem {
    public GoldenHarvestScytheItem(Item.Properties properties) {
        super(ScytheTier.GOLD, properties);
    }
}
