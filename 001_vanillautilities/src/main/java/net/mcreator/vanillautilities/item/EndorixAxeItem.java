package net.mcreator.vanillautilities.item;

import net.minecraft.world.item.Item;

/** An axe of endorix; damage and speed as a diamond axe's. */
public class EndorixAxeItem extends Item {
	public EndorixAxeItem() {
		super(new Item.Properties().axe(EndorixItem.TOOL_MATERIAL, 5.0F, -3.0F));
	}
}
