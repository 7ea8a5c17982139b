// Stand-in for Minecraft's ToolMaterial: a tier's drop limits, durability and speed, applied to tool properties.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.level.block.Block;

public record ToolMaterial(TagKey<Block> incorrectBlocksForDrops, int durability, float speed, float attackDamageBonus, int enchantmentValue, TagKey<Item> repairItems) {
	public static final ToolMaterial WOOD = of("wooden", 59, 2.0F, 0.0F, 15);
	public static final ToolMaterial STONE = of("stone", 131, 4.0F, 1.0F, 5);
	public static final ToolMaterial COPPER = of("copper", 190, 5.0F, 1.0F, 13);
	public static final ToolMaterial IRON = of("iron", 250, 6.0F, 2.0F, 14);
	public static final ToolMaterial DIAMOND = of("diamond", 1561, 8.0F, 3.0F, 10);
	public static final ToolMaterial GOLD = of("gold", 32, 12.0F, 0.0F, 22);
	public static final ToolMaterial NETHERITE = of("netherite", 2031, 9.0F, 4.0F, 15);

	/** The tags' members come from data/minecraft/tags/{block,item}/ on the class path. */
	private static ToolMaterial of(String name, int durability, float speed, float damage, int enchantment) {
		return new ToolMaterial(TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("incorrect_for_" + name + "_tool")),
				durability, speed, damage, enchantment, TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name + "_tool_materials")));
	}

	Item.Properties applyCommon(Item.Properties properties) { return properties.durability(durability); }

	/** Mines the given blocks at this tier's speed and drops them, except the tier's incorrect blocks; one wear per block. */
	Item.Properties applyTool(Item.Properties properties, TagKey<Block> mineable) {
		var blocks = BuiltInRegistries.acquireBootstrapRegistrationLookup(BuiltInRegistries.BLOCK);
		return applyCommon(properties).component(DataComponents.TOOL, new Tool(List.of(Tool.Rule.deniesDrops(blocks.getOrThrow(incorrectBlocksForDrops)),
				Tool.Rule.minesAndDrops(blocks.getOrThrow(mineable), speed)), 1.0F, 1, true));
	}
}
