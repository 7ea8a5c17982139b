/*
 * Creates the mod's items in two ways. The RegistryObject fields are queued on a Forge
 * DeferredRegister during class initialisation, with block items taking their path from a block
 * RegistryObject, and are built later by their suppliers. The plain Item fields stay null until
 * load() runs. load() registers each item at once through Items.registerItem under the
 * vanilla_utilities namespace, and it initialises each block class before the items that use its
 * blocks. Callers must run load() before reading any plain Item field.
 */
package net.mcreator.vanillautilities.init;

import java.util.function.Function;

import net.mcreator.vanillautilities.item.BuildersStencilItem;
import net.mcreator.vanillautilities.item.BuildersWrenchItem;
import net.mcreator.vanillautilities.item.CopperExcavatorShovelItem;
import net.mcreator.vanillautilities.item.CopperHarvestScytheItem;
import net.mcreator.vanillautilities.item.CopperMiningHammerItem;
import net.mcreator.vanillautilities.item.CropCuttingItem;
import net.mcreator.vanillautilities.item.DiamondExcavatorShovelItem;
import net.mcreator.vanillautilities.item.DiamondHarvestScytheItem;
import net.mcreator.vanillautilities.item.DiamondMiningHammerItem;
import net.mcreator.vanillautilities.item.EndorixArmorItem;
import net.mcreator.vanillautilities.item.EndorixAxeItem;
import net.mcreator.vanillautilities.item.EndorixHoeItem;
import net.mcreator.vanillautilities.item.EndorixItem;
import net.mcreator.vanillautilities.item.EndorixPickaxeItem;
import net.mcreator.vanillautilities.item.EndorixPlateItem;
import net.mcreator.vanillautilities.item.EndorixShovelItem;
import net.mcreator.vanillautilities.item.EndorixSwordItem;
import net.mcreator.vanillautilities.item.EndorixUpgradeItem;
import net.mcreator.vanillautilities.item.FarmersHandcartItem;
import net.mcreator.vanillautilities.item.GlassCutterItem;
import net.mcreator.vanillautilities.item.GoldenExcavatorShovelItem;
import net.mcreator.vanillautilities.item.GoldenHarvestScytheItem;
import net.mcreator.vanillautilities.item.GoldenMiningHammerItem;
import net.mcreator.vanillautilities.item.GraftingKnifeItem;
import net.mcreator.vanillautilities.item.HarvestScytheItem;
import net.mcreator.vanillautilities.item.IronExcavatorShovelItem;
import net.mcreator.vanillautilities.item.MiningHammerItem;
import net.mcreator.vanillautilities.item.MortarTrowelItem;
import net.mcreator.vanillautilities.item.NetheriteExcavatorShovelItem;
import net.mcreator.vanillautilities.item.NetheriteHarvestScytheItem;
import net.mcreator.vanillautilities.item.NetheriteMiningHammerItem;
import net.mcreator.vanillautilities.item.OnyxArrowItem;
import net.mcreator.vanillautilities.item.OnyxBowItem;
import net.mcreator.vanillautilities.item.OnyxShardItem;
import net.mcreator.vanillautilities.item.PackingCrateItem;
import net.mcreator.vanillautilities.item.PlacementWandItem;
import net.mcreator.vanillautilities.item.PlantingDibberItem;
import net.mcreator.vanillautilities.item.ProspectorsPanItem;
import net.mcreator.vanillautilities.item.RopeBridgeKitItem;
import net.mcreator.vanillautilities.item.RopeWinchItem;
import net.mcreator.vanillautilities.item.SeedSatchelItem;
import net.mcreator.vanillautilities.item.SurveyorsTapeItem;
import net.mcreator.vanillautilities.item.TrailCompassItem;
import net.mcreator.vanillautilities.item.UtilityGuideItem;
import net.mcreator.vanillautilities.item.WinchCrankItem;
import net.mcreator.vanillautilities.item.WoodenExcavatorShovelItem;
import net.mcreator.vanillautilities.item.WoodenHarvestScytheItem;
import net.mcreator.vanillautilities.item.WoodenMiningHammerItem;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class VanillaUtilitiesModItems {

	/**
	 * Plain item fields are null until load() assigns them. They are not final, so load() can fill
	 * them after class initialisation.
	 */
	public static Item PACKING_CRATE;
	public static Item FARMERS_HANDCART;
	public static Item PROSPECTORS_PAN;
	public static Item ROPE_BRIDGE_KIT;
	public static Item BRIDGE_ANCHOR;
	public static Item BUILDERS_STENCIL;
	public static Item UTILITY_GUIDE;
	public static Item TRAIL_COMPASS;
	public static Item SALVAGE_BENCH;
	public static Item COPPER_SIPHON_TANK;
	public static Item COPPER_ALARM_BELL;
	public static Item COPPER_ITEM_CHUTE;
	public static Item MORTAR_TROWEL;
	public static Item COPPER_WEATHER_VANE;
	public static Item GRAFTING_KNIFE;
	public static Item CROP_CUTTING;
	public static Item PLANTING_DIBBER;
	public static Item COPPER_SPRINKLER;
	public static Item COPPER_PIPE;
	public static Item ROPE_WINCH;
	public static Item WINCH_CRANK;
	public static Item WOODEN_EXCAVATOR_SHOVEL;
	public static Item COPPER_EXCAVATOR_SHOVEL;
	public static Item IRON_EXCAVATOR_SHOVEL;
	public static Item GOLDEN_EXCAVATOR_SHOVEL;
	public static Item DIAMOND_EXCAVATOR_SHOVEL;
	public static Item NETHERITE_EXCAVATOR_SHOVEL;
	public static Item GLASS_CUTTER;
	public static Item SURVEYORS_TAPE;
	public static Item PLACEMENT_WAND;
	public static Item SEED_SATCHEL;
	public static Item BUILDERS_WRENCH;
	public static Item WOODEN_MINING_HAMMER;
	public static Item COPPER_MINING_HAMMER;
	public static Item GOLDEN_MINING_HAMMER;
	public static Item DIAMOND_MINING_HAMMER;
	public static Item NETHERITE_MINING_HAMMER;
	public static Item MINING_HAMMER;
	public static Item WOODEN_HARVEST_SCYTHE;
	public static Item COPPER_HARVEST_SCYTHE;
	public static Item HARVEST_SCYTHE;
	public static Item GOLDEN_HARVEST_SCYTHE;
	public static Item DIAMOND_HARVEST_SCYTHE;
	public static Item NETHERITE_HARVEST_SCYTHE;

	/**
	 * Declared before every field that calls REGISTRY.register or block(), because static fields
	 * initialise in text order and an earlier use would see null. Entries are only queued here;
	 * their suppliers run when Forge fires the item registry event for this register.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS,
			"vanilla_utilities");
	/**
	 * Block item for the onyx ore, listed in the building blocks tab. Its path comes from the
	 * block's id.
	 */
	public static final RegistryObject<Item> ONYX_ORE = block(VanillaUtilitiesModBlocks.ONYX_ORE,
			CreativeModeTab.TAB_BUILDING_BLOCKS);
	/**
	 * Plain items use a lambda supplier, so the OnyxShardItem instance is built only when the
	 * register fills the registry.
	 */
	public static final RegistryObject<Item> ONYX_SHARD = REGISTRY.register("onyx_shard", () -> new OnyxShardItem());
	public static final RegistryObject<Item> ENDORIX = REGISTRY.register("endorix", () -> new EndorixItem());
	public static final RegistryObject<Item> ENDORIX_ORE = block(VanillaUtilitiesModBlocks.ENDORIX_ORE,
			CreativeModeTab.TAB_BUILDING_BLOCKS);
	public static final RegistryObject<Item> ENDORIX_UPGRADE = REGISTRY.register("endorix_upgrade",
			() -> new EndorixUpgradeItem());
	public static final RegistryObject<Item> ENDORIX_PLATE = REGISTRY.register("endorix_plate",
			() -> new EndorixPlateItem());
	public static final RegistryObject<Item> ONYX_BLOCK = block(VanillaUtilitiesModBlocks.ONYX_BLOCK,
			CreativeModeTab.TAB_BUILDING_BLOCKS);
	/**
	 * The four armour pieces are separate nested classes of EndorixArmorItem, each registered
	 * under its own id.
	 */
	public static final RegistryObject<Item> ENDORIX_ARMOR_HELMET = REGISTRY.register("endorix_armor_helmet",
			() -> new EndorixArmorItem.Helmet());
	public static final RegistryObject<Item> ENDORIX_ARMOR_CHESTPLATE = REGISTRY.register("endorix_armor_chestplate",
			() -> new EndorixArmorItem.Chestplate());
	public static final RegistryObject<Item> ENDORIX_ARMOR_LEGGINGS = REGISTRY.register("endorix_armor_leggings",
			() -> new EndorixArmorItem.Leggings());
	public static final RegistryObject<Item> ENDORIX_ARMOR_BOOTS = REGISTRY.register("endorix_armor_boots",
			() -> new EndorixArmorItem.Boots());
	public static final RegistryObject<Item> ENDORIX_AXE = REGISTRY.register("endorix_axe", () -> new EndorixAxeItem());
	public static final RegistryObject<Item> ENDORIX_SHOVEL = REGISTRY.register("endorix_shovel",
			() -> new EndorixShovelItem());
	public static final RegistryObject<Item> ENDORIX_PICKAXE = REGISTRY.register("endorix_pickaxe",
			() -> new EndorixPickaxeItem());
	public static final RegistryObject<Item> ENDORIX_HOE = REGISTRY.register("endorix_hoe", () -> new EndorixHoeItem());
	public static final RegistryObject<Item> ENDORIX_SWORD = REGISTRY.register("endorix_sword",
			() -> new EndorixSwordItem());
	/**
	 * The remaining building blocks all go through block(), so each item path equals its block's
	 * path. For example, a block at endorine_tiles yields the item
	 * vanilla_utilities:endorine_tiles.
	 */
	public static final RegistryObject<Item> ENDORINE = block(VanillaUtilitiesModBlocks.ENDORINE,
			CreativeModeTab.TAB_BUILDING_BLOCKS);
	public static final RegistryObject<Item> TERRANA = block(VanillaUtilitiesModBlocks.TERRANA, CreativeModeTab.TAB_BUILDING_BLOCKS);
	public static final RegistryObject<Item> POLISHED_ENDORINE = block(VanillaUtilitiesModBlocks.POLISHED_ENDORINE,
			CreativeModeTab.TAB_BUILDING_BLOCKS);
	public static final RegistryObject<Item> POLISHED_TERRANA = block(VanillaUtilitiesModBlocks.POLISHED_TERRANA,
			CreativeModeTab.TAB_BUILDING_BLOCKS);
	public static final RegistryObject<Item> ENDORINE_SQUARES = block(VanillaUtilitiesModBlocks.ENDORINE_SQUARES,
			CreativeModeTab.TAB_BUILDING_BLOCKS);
	public static final RegistryObject<Item> ENDORINE_TILES = block(VanillaUtilitiesModBlocks.ENDORINE_TILES,
			CreativeModeTab.TAB_BUILDING_BLOCKS);
	public static final RegistryObject<Item> ENDORINE_BRICKS = block(VanillaUtilitiesModBlocks.ENDORINE_BRICKS,
			CreativeModeTab.TAB_BUILDING_BLOCKS);
	public static final RegistryObject<Item> CRACKED_ENDORINE_BRICKS = block(
			VanillaUtilitiesModBlocks.CRACKED_ENDORINE_BRICKS, CreativeModeTab.TAB_BUILDING_BLOCKS);
	public static final RegistryObject<Item> CRACKED_ENDORINE_TILES = block(
			VanillaUtilitiesModBlocks.CRACKED_ENDORINE_TILES, CreativeModeTab.TAB_BUILDING_BLOCKS);
	/**
	 * The onyx arrow and bow close the deferred entries; like the others, they are created when
	 * the register's event fires.
	 */
	public static final RegistryObject<Item> ONYX_ARROW = REGISTRY.register("onyx_arrow", () -> new OnyxArrowItem());
	public static final RegistryObject<Item> ONYX_BOW = REGISTRY.register("onyx_bow", () -> new OnyxBowItem());

	// Registers a BlockItem under the block's own registry path
	private static RegistryObject<Item> block(RegistryObject<Block> block, CreativeModeTab tab) {
		// The path is read from the block's RegistryObject id right away, but block.get() sits
		// inside the supplier, so the block is looked up only when the item is created and must be
		// registered by then. The tab sets which creative tab lists the item.
		return REGISTRY.register(block.getId().getPath(), () -> new BlockItem(block.get(), new Item.Properties().tab(tab)));
	}

	/**
	 * Registers the items in this order. Where an item wraps a mod block, the owning class is
	 * initialised first, by an explicit load() call or by reading its block field inside the
	 * factory, so that class's static registration has finished before the BlockItem is built.
	 */
	public static void load() {
		PACKING_CRATE = register("packing_crate", PackingCrateItem::new);
		// Forces HandcartContent's body block and entity type to register before the handcart
		// item.
		HandcartContent.load();
		FARMERS_HANDCART = register("farmers_handcart", FarmersHandcartItem::new);
		PROSPECTORS_PAN = register("prospectors_pan", ProspectorsPanItem::new);
		// Runs BridgeBlocks' static registration and adds its break listener before the anchor
		// item wraps ANCHOR.
		BridgeBlocks.load();
		BRIDGE_ANCHOR = register("bridge_anchor", p -> new BlockItem(BridgeBlocks.ANCHOR, p));
		ROPE_BRIDGE_KIT = register("rope_bridge_kit", RopeBridgeKitItem::new);
		BUILDERS_STENCIL = register("builders_stencil", BuildersStencilItem::new);
		UTILITY_GUIDE = register("utility_guide", UtilityGuideItem::new);
		TRAIL_COMPASS = register("trail_compass", TrailCompassItem::new);
		SalvageBlocks.load();
		// Lore set on the properties becomes a default component on every salvage bench stack. It
		// shows the controls line, then the loss line, both as translation keys resolved through
		// the language files.
		SALVAGE_BENCH = register("salvage_bench", p -> new BlockItem(SalvageBlocks.BENCH,
				p.component(net.minecraft.core.component.DataComponents.LORE,
						new net.minecraft.world.item.component.ItemLore(java.util.List.of(
								net.minecraft.network.chat.Component.translatable("tooltip.vanilla_utilities.salvage.controls"),
								net.minecraft.network.chat.Component.translatable("tooltip.vanilla_utilities.salvage.loss"))))));
		// The planting dibber, grafting knife and crop cutting are plain items that need no block
		// class loaded first.
		PLANTING_DIBBER = register("planting_dibber", PlantingDibberItem::new);
		GRAFTING_KNIFE = register("grafting_knife", GraftingKnifeItem::new);
		CROP_CUTTING = register("crop_cutting", CropCuttingItem::new);
		// Reading WeatherVaneBlocks.VANE inside the factory initialises that class, so no separate
		// load() call is made for it.
		COPPER_WEATHER_VANE = register("copper_weather_vane", p -> new BlockItem(WeatherVaneBlocks.VANE, p));
		// triggers static registration of the mortared blocks
		MortarBlocks.secure(Blocks.SAND);
		// The trowel is registered after the secure call above, so the three mortared blocks
		// already exist when it is built.
		MORTAR_TROWEL = register("mortar_trowel", MortarTrowelItem::new);
		// AlarmBellBlocks has no load(); reading BELL here is what runs its registration.
		COPPER_ALARM_BELL = register("copper_alarm_bell", p -> new BlockItem(AlarmBellBlocks.BELL, p));
		// Loads the chute block and its block entity type before the chute item.
		ChuteBlocks.load();
		COPPER_ITEM_CHUTE = register("copper_item_chute", p -> new BlockItem(ChuteBlocks.CHUTE, p));
		// Registers the tank, pipe and sprinkler and, on its first call, the tank break listener.
		SiphonBlocks.load();
		COPPER_SPRINKLER = register("copper_sprinkler", p -> new BlockItem(SiphonBlocks.SPRINKLER, p));
		// The tank item shows three lore lines in this order: capacity, controls, drain.
		COPPER_SIPHON_TANK = register("copper_siphon_tank", p -> new BlockItem(SiphonBlocks.TANK,
				p.component(net.minecraft.core.component.DataComponents.LORE,
						new net.minecraft.world.item.component.ItemLore(java.util.List.of(
								net.minecraft.network.chat.Component.translatable("tooltip.vanilla_utilities.siphon.capacity"),
								net.minecraft.network.chat.Component.translatable("tooltip.vanilla_utilities.siphon.controls"),
								net.minecraft.network.chat.Component.translatable("tooltip.vanilla_utilities.siphon.drain"))))));
		// The pipe item has a single lore line, using a siphon translation key.
		COPPER_PIPE = register("copper_pipe", p -> new BlockItem(SiphonBlocks.PIPE,
				p.component(net.minecraft.core.component.DataComponents.LORE,
						new net.minecraft.world.item.component.ItemLore(java.util.List.of(
								net.minecraft.network.chat.Component.translatable("tooltip.vanilla_utilities.siphon.pipes"))))));
		// Initialises WinchBlocks before the winch and crank items are created.
		WinchBlocks.load();
		ROPE_WINCH = register("rope_winch", RopeWinchItem::new);
		WINCH_CRANK = register("winch_crank", WinchCrankItem::new);
		SURVEYORS_TAPE = register("surveyors_tape", SurveyorsTapeItem::new);
		GLASS_CUTTER = register("glass_cutter", GlassCutterItem::new);
		// Excavator shovels are registered by tier, from wooden to netherite, each with its own
		// item class.
		WOODEN_EXCAVATOR_SHOVEL = register("wooden_excavator_shovel", WoodenExcavatorShovelItem::new);
		COPPER_EXCAVATOR_SHOVEL = register("copper_excavator_shovel", CopperExcavatorShovelItem::new);
		IRON_EXCAVATOR_SHOVEL = register("iron_excavator_shovel", IronExcavatorShovelItem::new);
		GOLDEN_EXCAVATOR_SHOVEL = register("golden_excavator_shovel", GoldenExcavatorShovelItem::new);
		DIAMOND_EXCAVATOR_SHOVEL = register("diamond_excavator_shovel", DiamondExcavatorShovelItem::new);
		NETHERITE_EXCAVATOR_SHOVEL = register("netherite_excavator_shovel", NetheriteExcavatorShovelItem::new);
		PLACEMENT_WAND = register("placement_wand", PlacementWandItem::new);
		// Mining hammers run from netherite down to wooden, followed by the builder's wrench and
		// seed satchel, then the unprefixed mining hammer.
		NETHERITE_MINING_HAMMER = register("netherite_mining_hammer", NetheriteMiningHammerItem::new);
		DIAMOND_MINING_HAMMER = register("diamond_mining_hammer", DiamondMiningHammerItem::new);
		GOLDEN_MINING_HAMMER = register("golden_mining_hammer", GoldenMiningHammerItem::new);
		COPPER_MINING_HAMMER = register("copper_mining_hammer", CopperMiningHammerItem::new);
		WOODEN_MINING_HAMMER = register("wooden_mining_hammer", WoodenMiningHammerItem::new);
		BUILDERS_WRENCH = register("builders_wrench", BuildersWrenchItem::new);
		SEED_SATCHEL = register("seed_satchel", SeedSatchelItem::new);
		MINING_HAMMER = register("mining_hammer", MiningHammerItem::new);
		// Harvest scythes run from wooden through netherite, with the unprefixed scythe between
		// copper and golden; these are the last items registered.
		WOODEN_HARVEST_SCYTHE = register("wooden_harvest_scythe", WoodenHarvestScytheItem::new);
		COPPER_HARVEST_SCYTHE = register("copper_harvest_scythe", CopperHarvestScytheItem::new);
		HARVEST_SCYTHE = register("harvest_scythe", HarvestScytheItem::new);
		GOLDEN_HARVEST_SCYTHE = register("golden_harvest_scythe", GoldenHarvestScytheItem::new);
		DIAMOND_HARVEST_SCYTHE = register("diamond_harvest_scythe", DiamondHarvestScytheItem::new);
		NETHERITE_HARVEST_SCYTHE = register("netherite_harvest_scythe", NetheriteHarvestScytheItem::new);
	}

	@SuppressWarnings("unchecked")
	private static <I extends Item> I register(String name, Function<Item.Properties, ? extends I> supplier) {
		// Each item id is vanilla_utilities:<name>. Items.registerItem builds the Item.Properties,
		// hands them to supplier and registers the result at once, unlike the queued REGISTRY
		// entries.
		return (I) Items.registerItem(ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("vanilla_utilities", name)), supplier);
	}
}
