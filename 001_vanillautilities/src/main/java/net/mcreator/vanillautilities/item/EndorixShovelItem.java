package net.mcreator.vanillautilities.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

/** A shovel of endorix; it works as a diamond shovel, whose material it uses. */
public class EndorixShovelItem extends Item {
	public EndorixShovelItem() {
		super(new Item.Properties().shovel(ToolMaterial.DIAMOND, 1.5F, -3.0F));
	}
}
