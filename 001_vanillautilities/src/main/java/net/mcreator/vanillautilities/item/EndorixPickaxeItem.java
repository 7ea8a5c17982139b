package net.mcreator.vanillautilities.item;

import net.minecraft.world.item.Item;

/** A pickaxe of endorix; damage and speed as a diamond pickaxe's. */
public class EndorixPickaxeItem extends Item {
	public EndorixPickaxeItem() {
		super(new Item.Properties().pickaxe(EndorixItem.TOOL_MATERIAL, 1.0F, -2.8F));
	}
}
