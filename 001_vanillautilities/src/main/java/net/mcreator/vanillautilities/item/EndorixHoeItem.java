package net.mcreator.vanillautilities.item;

import net.minecraft.world.item.Item;

/** A hoe of endorix; damage and speed as a diamond hoe's. */
public class EndorixHoeItem extends Item {
	public EndorixHoeItem() {
		super(new Item.Properties().hoe(EndorixItem.TOOL_MATERIAL, -3.0F, 0.0F));
	}
}
