package net.mcreator.vanillautilities.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

/** Endorix, the material of the endorix tools. */
public class EndorixItem extends Item {
	/**
	 * The endorix tools' material: it mines what diamond mines, lasts longer and cuts faster, and
	 * repairs with the items of the tag vanilla_utilities:endorix_tool_materials.
	 */
	public static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(ToolMaterial.DIAMOND.incorrectBlocksForDrops(), 1800, 9.0F, 3.5F, 15,
			TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("vanilla_utilities", "endorix_tool_materials")));

	public EndorixItem() {
		super(new Item.Properties());
	}
}
