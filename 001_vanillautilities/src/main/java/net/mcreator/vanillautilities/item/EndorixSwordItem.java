package net.mcreator.vanillautilities.item;

import net.minecraft.world.item.Item;

/** A sword of endorix; damage and speed as a diamond sword's. */
public class EndorixSwordItem extends Item {
	public EndorixSwordItem() {
		super(new Item.Properties().sword(EndorixItem.TOOL_MATERIAL, 3.0F, -2.4F));
	}
}
