package net.mcreator.vanillautilities.item;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

/** An axe of endorix; it works as a diamond axe, whose material it uses. */
public class EndorixAxeItem extends AxeItem {
	public EndorixAxeItem() {
		super(ToolMaterial.DIAMOND, 5.0F, -3.0F, new Item.Properties());
	}
}
