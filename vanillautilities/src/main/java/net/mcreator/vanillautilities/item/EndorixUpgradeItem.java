package net.mcreator.vanillautilities.item;

import net.minecraft.world.item.Item;

/** The endorix upgrade, a crafting material. */
public class EndorixUpgradeItem extends Item {
	public EndorixUpgradeItem() {
		super(new Item.Properties());
	}
}
