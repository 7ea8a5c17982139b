package net.mcreator.vanillautilities.item;

import net.minecraft.world.item.Item;

/** The onyx arrow, the ammunition the Onyx Bow spends on each shot. */
public class OnyxArrowItem extends Item {
	public OnyxArrowItem() {
		super(new Item.Properties());
	}
}
