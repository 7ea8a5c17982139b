package net.mcreator.vanillautilities.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

/** A sword of endorix; it works as a diamond sword, whose material it uses. */
public class EndorixSwordItem extends Item {
	public EndorixSwordItem() {
		super(new Item.Properties().sword(ToolMaterial.DIAMOND, 3.0F, -2.4F));
	}
}
