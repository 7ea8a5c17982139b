package net.mcreator.vanillautilities.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.ToolMaterial;

/** A shovel of endorix; it works as a diamond shovel, whose material it uses. */
public class EndorixShovelItem extends ShovelItem {
	public EndorixShovelItem() {
		super(ToolMaterial.DIAMOND, 1.5F, -3.0F, new Item.Properties());
	}
}
