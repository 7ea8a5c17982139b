// Stand-in for Minecraft's Items: registration and the vanilla items the mod and its jobs use.
package net.minecraft.world.item;

import java.util.function.Function;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class Items {
	public static final Item AIR = registerItem("air", Item::new);
	public static final Item STICK = registerItem("stick", Item::new);
	public static final Item STRING = registerItem("string", Item::new);
	public static final Item PAPER = registerItem("paper", Item::new);
	public static final Item LEATHER = registerItem("leather", Item::new);
	public static final Item FLINT = registerItem("flint", Item::new);
	public static final Item CLAY_BALL = registerItem("clay_ball", Item::new);
	public static final Item DIAMOND = registerItem("diamond", Item::new);
	public static final Item COPPER_INGOT = registerItem("copper_ingot", Item::new);
	public static final Item IRON_INGOT = registerItem("iron_ingot", Item::new);
	public static final Item COPPER_NUGGET = registerItem("copper_nugget", Item::new);
	public static final Item IRON_NUGGET = registerItem("iron_nugget", Item::new);
	public static final Item GOLD_NUGGET = registerItem("gold_nugget", Item::new);
	public static final Item NETHERITE_SCRAP = registerItem("netherite_scrap", Item::new);
	public static final Item WHEAT = registerItem("wheat", Item::new);
	public static final Item BEETROOT = registerItem("beetroot", Item::new);
	// Seeds and root crops place their crop block.
	public static final Item WHEAT_SEEDS = registerItem("wheat_seeds", p -> new BlockItem(Blocks.WHEAT, p.useItemDescriptionPrefix()));
	public static final Item BEETROOT_SEEDS = registerItem("beetroot_seeds", p -> new BlockItem(Blocks.BEETROOTS, p.useItemDescriptionPrefix()));
	/**
	 * Carrot and potato have no food component in this stub, unlike Minecraft, where they are
	 * edible as well as plantable; beetroot is likewise not food here.
	 */
	public static final Item CARROT = registerItem("carrot", p -> new BlockItem(Blocks.CARROTS, p.useItemDescriptionPrefix()));
	public static final Item POTATO = registerItem("potato", p -> new BlockItem(Blocks.POTATOES, p.useItemDescriptionPrefix()));
	/**
	 * Melon and pumpkin seeds are plain items here and cannot plant a stem, unlike Minecraft.
	 */
	public static final Item MELON_SEEDS = registerItem("melon_seeds", Item::new);
	public static final Item PUMPKIN_SEEDS = registerItem("pumpkin_seeds", Item::new);
	public static final Item COBBLESTONE = registerBlock(Blocks.COBBLESTONE, BlockItem::new);
	public static final Item GRAVEL = registerBlock(Blocks.GRAVEL, BlockItem::new);
	public static final Item OAK_PLANKS = registerBlock(Blocks.OAK_PLANKS, BlockItem::new);
	public static final Item LADDER = registerBlock(Blocks.LADDER, BlockItem::new);
	public static final Item BUCKET = registerItem("bucket", p -> new Item(p.stacksTo(16)));
	/**
	 * No crafting remainder is set on the water or lava bucket, unlike Minecraft, where crafting
	 * with one leaves an empty bucket.
	 */
	public static final Item WATER_BUCKET = registerItem("water_bucket", p -> new Item(p.stacksTo(1)));
	public static final Item LAVA_BUCKET = registerItem("lava_bucket", p -> new Item(p.stacksTo(1)));
	public static final Item BRUSH = registerItem("brush", p -> new BrushItem(p.durability(64)));
	public static final Item WOODEN_SWORD = tool("wooden_sword", ToolMaterial.WOOD);
	public static final Item WOODEN_SHOVEL = tool("wooden_shovel", ToolMaterial.WOOD);
	public static final Item WOODEN_PICKAXE = tool("wooden_pickaxe", ToolMaterial.WOOD);
	public static final Item WOODEN_AXE = tool("wooden_axe", ToolMaterial.WOOD);
	public static final Item WOODEN_HOE = tool("wooden_hoe", ToolMaterial.WOOD);
	public static final Item STONE_SWORD = tool("stone_sword", ToolMaterial.STONE);
	public static final Item STONE_SHOVEL = tool("stone_shovel", ToolMaterial.STONE);
	public static final Item STONE_PICKAXE = tool("stone_pickaxe", ToolMaterial.STONE);
	public static final Item STONE_AXE = tool("stone_axe", ToolMaterial.STONE);
	public static final Item STONE_HOE = tool("stone_hoe", ToolMaterial.STONE);
	public static final Item COPPER_SWORD = tool("copper_sword", ToolMaterial.COPPER);
	public static final Item COPPER_SHOVEL = tool("copper_shovel", ToolMaterial.COPPER);
	public static final Item COPPER_PICKAXE = tool("copper_pickaxe", ToolMaterial.COPPER);
	public static final Item COPPER_AXE = tool("copper_axe", ToolMaterial.COPPER);
	public static final Item COPPER_HOE = tool("copper_hoe", ToolMaterial.COPPER);
	public static final Item IRON_SWORD = tool("iron_sword", ToolMaterial.IRON);
	public static final Item IRON_SHOVEL = tool("iron_shovel", ToolMaterial.IRON);
	public static final Item IRON_PICKAXE = tool("iron_pickaxe", ToolMaterial.IRON);
	public static final Item IRON_AXE = tool("iron_axe", ToolMaterial.IRON);
	public static final Item IRON_HOE = tool("iron_hoe", ToolMaterial.IRON);
	public static final Item GOLDEN_SWORD = tool("golden_sword", ToolMaterial.GOLD);
	public static final Item GOLDEN_SHOVEL = tool("golden_shovel", ToolMaterial.GOLD);
	public static final Item GOLDEN_PICKAXE = tool("golden_pickaxe", ToolMaterial.GOLD);
	public static final Item GOLDEN_AXE = tool("golden_axe", ToolMaterial.GOLD);
	public static final Item GOLDEN_HOE = tool("golden_hoe", ToolMaterial.GOLD);
	public static final Item DIAMOND_SWORD = tool("diamond_sword", ToolMaterial.DIAMOND);
	public static final Item DIAMOND_SHOVEL = tool("diamond_shovel", ToolMaterial.DIAMOND);
	public static final Item DIAMOND_PICKAXE = tool("diamond_pickaxe", ToolMaterial.DIAMOND);
	public static final Item DIAMOND_AXE = tool("diamond_axe", ToolMaterial.DIAMOND);
	public static final Item DIAMOND_HOE = tool("diamond_hoe", ToolMaterial.DIAMOND);
	public static final Item NETHERITE_SWORD = tool("netherite_sword", ToolMaterial.NETHERITE);
	public static final Item NETHERITE_SHOVEL = tool("netherite_shovel", ToolMaterial.NETHERITE);
	public static final Item NETHERITE_PICKAXE = tool("netherite_pickaxe", ToolMaterial.NETHERITE);
	public static final Item NETHERITE_AXE = tool("netherite_axe", ToolMaterial.NETHERITE);
	public static final Item NETHERITE_HOE = tool("netherite_hoe", ToolMaterial.NETHERITE);

	static {
		Item.BY_BLOCK.put(Blocks.AIR, AIR);
		// Every other vanilla block that is not a fluid gets its block item, so it can be held, placed and dropped.
		for (Block block : BuiltInRegistries.BLOCK)
			if (BuiltInRegistries.BLOCK.getKey(block).getNamespace().equals("minecraft") && !Item.BY_BLOCK.containsKey(block)
					&& block.defaultBlockState().getFluidState().isEmpty())
				registerBlock(block, BlockItem::new);
	}

	public static Item registerItem(ResourceKey<Item> key, Function<Item.Properties, ? extends Item> factory) {
		return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(new Item.Properties().setId(key)));
	}

	private static Item registerItem(String name, Function<Item.Properties, ? extends Item> factory) {
		return registerItem(ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name)), factory);
	}

	private static Item registerBlock(Block block, java.util.function.BiFunction<Block, Item.Properties, Item> factory) {
		return registerItem(BuiltInRegistries.BLOCK.getKey(block).getPath(), p -> factory.apply(block, p));
	}

	/** A vanilla tool: the name's suffix picks its kind, properties and item tag. */
	private static Item tool(String name, ToolMaterial m) {
		String kind = name.substring(name.indexOf('_') + 1);
		Item item = registerItem(name, p -> switch (kind) {
			case "pickaxe" -> new Item(p.pickaxe(m, 1.0F, -2.8F));
			// Every axe gets 6 damage and -3.1 speed, which only Minecraft's iron axe has; its
			// other tiers differ.
			case "axe" -> new AxeItem(m, 6.0F, -3.1F, p);
			case "shovel" -> new ShovelItem(m, 1.5F, -3.0F, p);
			// Every hoe gets 0 damage and -3.0 speed, as only Minecraft's wooden and golden hoes
			// do.
			case "hoe" -> new HoeItem(m, 0.0F, -3.0F, p);
			default -> new Item(p.sword(m, 3.0F, -2.4F));
		});
		TagKey<Item> tag = switch (kind) {
			case "pickaxe" -> ItemTags.PICKAXES;
			case "axe" -> ItemTags.AXES;
			case "shovel" -> ItemTags.SHOVELS;
			case "hoe" -> ItemTags.HOES;
			// Swords join no item tag here, while Minecraft's data puts them in the swords tag.
			default -> null;
		};
		if (tag != null) ((MappedRegistry<Item>) BuiltInRegistries.ITEM).bindTag(tag, item);
		return item;
	}
}
