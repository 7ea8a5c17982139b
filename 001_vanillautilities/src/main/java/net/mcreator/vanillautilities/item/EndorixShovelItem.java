package net.mcreator.vanillautilities.item;

import net.minecraft.world.item.Item;

/** A shovel of endorix; damage and speed as a diamond shovel's. */
public class EndorixShovelItem extends Item {
	public EndorixShovelItem() {
		super(new Item.Properties().shovel(EndorixItem.TOOL_MATERIAL, 1.5F, -3.0F));
	}
}
