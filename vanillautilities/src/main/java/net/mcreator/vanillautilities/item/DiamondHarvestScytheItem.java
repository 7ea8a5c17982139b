/*
 * Harvest scythe that passes the diamond scythe tier to its parent.
 */
package net.mcreator.vanillautilities.item;

import net.minecraft.world.item.Item;

public class DiamondHarvestScytheItem extends HarvestScytheItem {
    public DiamondHarvestScytheItem(Item.Properties properties) {
        super(ScytheTier.DIAMOND, properties);
    }
}
