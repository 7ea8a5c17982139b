/*
 * Mining hammer that passes the gold hammer tier to its parent.
 */
package net.mcreator.vanillautilities.item;

import net.minecraft.world.item.Item;

public class GoldenMiningHammerItem extends MiningHammerItem {
    public GoldenMiningHammerItem(Item.Properties properties) {
        super(HammerTier.GOLD, properties);
    }
}
