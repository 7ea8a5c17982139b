// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and its jobs use, with their block tags.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.Fluids;

public final class Blocks {
	public static final Block AIR = register("air", Block::new, Properties.of().air());
	public static final Block STONE = register("stone", p -> new DropsOther(p, () -> Blocks.COBBLESTONE), stone(1.5F, 6));
	public static final Block COBBLESTONE = register("cobblestone", Block::new, stone(2, 6));
	public static final Block GRASS_BLOCK = register("grass_block", p -> new DropsOther(p, () -> Blocks.DIRT), Properties.of().strength(0.6F).sound(SoundType.GRASS));
	public static final Block DIRT = register("dirt", Block::new, Properties.of().strength(0.5F).sound(SoundType.GRAVEL));
	public static final Block COARSE_DIRT = register("coarse_dirt", Block::new, Properties.of().strength(0.5F).sound(SoundType.GRAVEL));
	public static final Block ROOTED_DIRT = register("rooted_dirt", Block::new, Properties.of().strength(0.5F).sound(SoundType.ROOTED_DIRT));
	public static final Block PODZOL = register("podzol", p -> new DropsOther(p, () -> Blocks.DIRT), Properties.of().strength(0.5F).sound(SoundType.GRAVEL));
	public static final Block MYCELIUM = register("mycelium", p -> new DropsOther(p, () -> Blocks.DIRT), Properties.of().strength(0.6F).sound(SoundType.GRASS));
	public static final Block FARMLAND = register("farmland", FarmBlock::new, Properties.of().strength(0.6F).sound(SoundType.GRAVEL));
	public static final Block DIRT_PATH = register("dirt_path", p -> new DropsOther(p, () -> Blocks.DIRT), Properties.of().strength(0.65F).sound(SoundType.GRASS));
	public static final Block SAND = register("sand", FallingBlock::new, Properties.of().strength(0.5F).sound(SoundType.SAND));
	public static final Block RED_SAND = register("red_sand", FallingBlock::new, Properties.of().strength(0.5F).sound(SoundType.SAND));
	public static final Block GRAVEL = register("gravel", FallingBlock::new, Properties.of().strength(0.6F).sound(SoundType.GRAVEL));
	public static final Block OAK_LOG = register("oak_log", RotatedPillarBlock::new, wood(2, 2));
	public static final Block STRIPPED_OAK_LOG = register("stripped_oak_log", RotatedPillarBlock::new, wood(2, 2));
	public static final Block OAK_LEAVES = register("oak_leaves", LeavesBlock::new, Properties.of().strength(0.2F).sound(SoundType.GRASS).noOcclusion());
	public static final Block OAK_PLANKS = register("oak_planks", Block::new, wood(2, 3));
	public static final Block OAK_STAIRS = register("oak_stairs", p -> new StairBlock(OAK_PLANKS.defaultBlockState(), p), wood(2, 3));
	public static final Block OAK_SLAB = register("oak_slab", SlabBlock::new, wood(2, 3));
	public static final Block OAK_DOOR = register("oak_door", p -> new DoorBlock(BlockSetType.OAK, p), wood(3, 3).noOcclusion());
	public static final Block IRON_DOOR = register("iron_door", p -> new DoorBlock(BlockSetType.IRON, p), stone(5, 5).sound(SoundType.METAL).noOcclusion());
	public static final Block LADDER = register("ladder", LadderBlock::new, Properties.of().strength(0.4F).sound(SoundType.LADDER).noOcclusion());
	public static final Block CHEST = register("chest", ChestBlock::new, wood(2.5F, 2.5F));
	public static final Block BARREL = register("barrel", BarrelBlock::new, wood(2.5F, 2.5F));
	public static final Block WATER = register("water", p -> new LiquidBlock(Fluids.WATER, p), liquid());
	public static final Block LAVA = register("lava", p -> new LiquidBlock(Fluids.LAVA, p), liquid());
	public static final Block GLASS = register("glass", TransparentBlock::new, Properties.of().strength(0.3F).sound(SoundType.GLASS).noOcclusion());
	public static final Block WHITE_GLAZED_TERRACOTTA = register("white_glazed_terracotta", GlazedTerracottaBlock::new, stone(1.4F, 1.4F));
	public static final Block REDSTONE_BLOCK = register("redstone_block", PoweredBlock::new, stone(5, 6).sound(SoundType.METAL));
	public static final Block WHEAT = register("wheat", CropBlock::new, crop());
	public static final Block CARROTS = register("carrots", p -> new Crop(p, "carrot", "carrot"), crop());
	public static final Block POTATOES = register("potatoes", p -> new Crop(p, "potato", "potato"), crop());
	public static final Block BEETROOTS = register("beetroots", p -> new Crop(p, "beetroot_seeds", "beetroot") {
		@Override
		protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(BlockStateProperties.AGE_3); }
		@Override
		protected IntegerProperty getAgeProperty() { return BlockStateProperties.AGE_3; }
	}, crop());
	public static final Block COAL_ORE = ore("coal_ore", 3), DEEPSLATE_COAL_ORE = ore("deepslate_coal_ore", 4.5F);
	public static final Block IRON_ORE = ore("iron_ore", 3), DEEPSLATE_IRON_ORE = ore("deepslate_iron_ore", 4.5F);
	public static final Block COPPER_ORE = ore("copper_ore", 3), DEEPSLATE_COPPER_ORE = ore("deepslate_copper_ore", 4.5F);
	public static final Block GOLD_ORE = ore("gold_ore", 3), DEEPSLATE_GOLD_ORE = ore("deepslate_gold_ore", 4.5F);
	public static final Block REDSTONE_ORE = ore("redstone_ore", 3), DEEPSLATE_REDSTONE_ORE = ore("deepslate_redstone_ore", 4.5F);
	public static final Block LAPIS_ORE = ore("lapis_ore", 3), DEEPSLATE_LAPIS_ORE = ore("deepslate_lapis_ore", 4.5F);
	public static final Block DIAMOND_ORE = ore("diamond_ore", 3), DEEPSLATE_DIAMOND_ORE = ore("deepslate_diamond_ore", 4.5F);
	public static final Block EMERALD_ORE = ore("emerald_ore", 3), DEEPSLATE_EMERALD_ORE = ore("deepslate_emerald_ore", 4.5F);
	public static final Block NETHER_GOLD_ORE = ore("nether_gold_ore", 3), NETHER_QUARTZ_ORE = ore("nether_quartz_ore", 3);
	/**
	 * Ancient debris gets a blast resistance of 3 in this stub, unlike Minecraft, where it resists
	 * explosions with 1200.
	 */
	public static final Block ANCIENT_DEBRIS = ore("ancient_debris", 30);

	static {
		tag(BlockTags.MINEABLE_WITH_PICKAXE, STONE, COBBLESTONE, IRON_DOOR, WHITE_GLAZED_TERRACOTTA, REDSTONE_BLOCK, COAL_ORE, DEEPSLATE_COAL_ORE, IRON_ORE,
				DEEPSLATE_IRON_ORE, COPPER_ORE, DEEPSLATE_COPPER_ORE, GOLD_ORE, DEEPSLATE_GOLD_ORE, REDSTONE_ORE, DEEPSLATE_REDSTONE_ORE, LAPIS_ORE,
				DEEPSLATE_LAPIS_ORE, DIAMOND_ORE, DEEPSLATE_DIAMOND_ORE, EMERALD_ORE, DEEPSLATE_EMERALD_ORE, NETHER_GOLD_ORE, NETHER_QUARTZ_ORE, ANCIENT_DEBRIS);
		tag(BlockTags.MINEABLE_WITH_AXE, OAK_LOG, STRIPPED_OAK_LOG, OAK_PLANKS, OAK_STAIRS, OAK_SLAB, OAK_DOOR, LADDER, CHEST, BARREL);
		tag(BlockTags.MINEABLE_WITH_SHOVEL, GRASS_BLOCK, DIRT, COARSE_DIRT, ROOTED_DIRT, PODZOL, MYCELIUM, FARMLAND, DIRT_PATH, SAND, RED_SAND, GRAVEL);
		tag(BlockTags.MINEABLE_WITH_HOE, OAK_LEAVES);
		tag(BlockTags.LOGS, OAK_LOG, STRIPPED_OAK_LOG);
		tag(BlockTags.LEAVES, OAK_LEAVES);
		tag(BlockTags.DIRT, DIRT, GRASS_BLOCK, COARSE_DIRT, ROOTED_DIRT, PODZOL, MYCELIUM);
		// The tool tiers' incorrect_for_*_tool / needs_*_tool tags are JSON files under data/minecraft/tags/block/.
	}

	private Blocks() {}

	private static Block register(String id, Function<Properties, Block> factory, Properties properties) {
		ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(id));
		return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(properties.setId(key)));
	}

	private static Block ore(String id, float hardness) { return register(id, Block::new, stone(hardness, 3)); }
	private static Properties stone(float hardness, float resistance) { return Properties.of().strength(hardness, resistance).requiresCorrectToolForDrops(); }
	private static Properties wood(float hardness, float resistance) { return Properties.of().strength(hardness, resistance).sound(SoundType.WOOD); }
	private static Properties crop() { return Properties.of().noCollision().instabreak().sound(SoundType.CROP); }
	private static Properties liquid() { return Properties.of().noCollision().replaceable().strength(100).noLootTable(); }

	@SuppressWarnings("unchecked")
	private static void tag(TagKey<Block> tag, Block... blocks) {
		for (Block b : blocks) ((MappedRegistry<Block>) BuiltInRegistries.BLOCK).bindTag(tag, b);
	}

	/** A crop whose seed and produce differ from wheat's. */
	private static class Crop extends CropBlock {
		private final String seed, produce;

		Crop(Properties p, String seed, String produce) {
			super(p);
			this.seed = seed;
			this.produce = produce;
		}

		@Override
		protected ItemLike getBaseSeedId() { return item(seed); }
		@Override
		protected ItemLike getProduce() { return item(produce); }
	}

	/** Drops another block's item unless mined with Silk Touch (stone gives cobblestone, grass gives dirt). */
	private static class DropsOther extends Block {
		private final Supplier<Block> other;

		DropsOther(Properties p, Supplier<Block> other) {
			super(p);
			this.other = other;
		}

		@Override
		protected List<ItemStack> rollDrops(BlockState state, ServerLevel level, BlockPos pos, ItemInstance tool) {
			return hasSilkTouch(level, tool) ? super.rollDrops(state, level, pos, tool) : stacks(other.get(), 1);
		}
	}
}
