package net.mcreator.vanillautilities.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

/** A pickaxe of endorix; it works as a diamond pickaxe, whose material it uses. */
public class EndorixPickaxeItem extends Item {
	public EndorixPickaxeItem() {
		super(new Item.Properties().pickaxe(ToolMaterial.DIAMOND, 1.0F, -2.8F));
	}
}
