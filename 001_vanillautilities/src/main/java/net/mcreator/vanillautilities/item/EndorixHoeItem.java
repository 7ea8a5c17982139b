package net.mcreator.vanillautilities.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

/** A hoe of endorix; it works as a diamond hoe, whose material it uses. */
public class EndorixHoeItem extends Item {
	public EndorixHoeItem() {
		super(new Item.Properties().hoe(ToolMaterial.DIAMOND, -3.0F, 0.0F));
	}
}
