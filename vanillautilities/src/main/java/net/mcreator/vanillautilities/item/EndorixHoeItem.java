package net.mcreator.vanillautilities.item;

import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

/** A hoe of endorix; it works as a diamond hoe, whose material it uses. */
public class EndorixHoeItem extends HoeItem {
	public EndorixHoeItem() {
		super(ToolMaterial.DIAMOND, -3.0F, 0.0F, new Item.Properties());
	}
}
