package net.mcreator.vanillautilities.item;

import net.minecraft.world.item.Item;

/** Endorix, a crafting material. */
public class EndorixItem extends Item {
	public EndorixItem() {
		super(new Item.Properties());
	}
}
