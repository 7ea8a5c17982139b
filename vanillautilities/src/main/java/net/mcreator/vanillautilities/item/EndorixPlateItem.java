package net.mcreator.vanillautilities.item;

import net.minecraft.world.item.Item;

/** A plate of endorix, a crafting material. */
public class EndorixPlateItem extends Item {
	public EndorixPlateItem() {
		super(new Item.Properties());
	}
}
