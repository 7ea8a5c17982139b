/*
 * Mining hammer that passes the diamond hammer tier to its parent.
 */
package net.mcreator.vanillautilities.item;

import net.minecraft.world.item.Item;

public class DiamondMiningHammerItem extends MiningHammerItem {
    public DiamondMiningHammerItem(Item.Properties properties) {
        super(HammerTier.DIAMOND, properties);
    }
}
