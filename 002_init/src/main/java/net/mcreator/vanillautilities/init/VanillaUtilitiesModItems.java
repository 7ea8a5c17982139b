package net.mcreator.vanillautilities.init;

import net.mcreator.vanillautilities.item.EndorixArmorItem;
import net.mcreator.vanillautilities.item.EndorixAxeItem;
import net.mcreator.vanillautilities.item.EndorixHoeItem;
import net.mcreator.vanillautilities.item.EndorixItem;
import net.mcreator.vanillautilities.item.EndorixPickaxeItem;
import net.mcreator.vanillautilities.item.EndorixPlateItem;
import net.mcreator.vanillautilities.item.EndorixShovelItem;
import net.mcreator.vanillautilities.item.EndorixSwordItem;
import net.mcreator.vanillautilities.item.EndorixUpgradeItem;
import net.mcreator.vanillautilities.item.OnyxArrowItem;
import net.mcreator.vanillautilities.item.OnyxBowItem;
import net.mcreator.vanillautilities.item.OnyxShardItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Every item this mod adds, block items included. Suppliers run only when the item registry fires,
 * after the blocks have been registered.
 */
public class VanillaUtilitiesModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS,
			"vanilla_utilities");
	/**
	 * Block items go through block(), so their ids follow the block's path, and a rename in the
	 * block register carries over here.
	 */
	public static final RegistryObject<Item> ONYX_ORE = block(VanillaUtilitiesModBlocks.ONYX_ORE,
			CreativeModeTab.f_40749_);
	public static final RegistryObject<Item> ONYX_SHARD = REGISTRY.register("onyx_shard", () -> new OnyxShardItem());
	public static final RegistryObject<Item> ENDORIX = REGISTRY.register("endorix", () -> new EndorixItem());
	public static final RegistryObject<Item> ENDORIX_ORE = block(VanillaUtilitiesModBlocks.ENDORIX_ORE,
			CreativeModeTab.f_40749_);
	public static final RegistryObject<Item> ENDORIX_UPGRADE = REGISTRY.register("endorix_upgrade",
			() -> new EndorixUpgradeItem());
	public static final RegistryObject<Item> ENDORIX_PLATE = REGISTRY.register("endorix_plate",
			() -> new EndorixPlateItem());
	public static final RegistryObject<Item> ONYX_BLOCK = block(VanillaUtilitiesModBlocks.ONYX_BLOCK,
			CreativeModeTab.f_40749_);
	/**
	 * Each armor slot is its own nested class and its own registry entry.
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
	public static final RegistryObject<Item> ENDORINE = block(VanillaUtilitiesModBlocks.ENDORINE,
			CreativeModeTab.f_40749_);
	public static final RegistryObject<Item> TERRANA = block(VanillaUtilitiesModBlocks.TERRANA, CreativeModeTab.f_40749_);
	public static final RegistryObject<Item> POLISHED_ENDORINE = block(VanillaUtilitiesModBlocks.POLISHED_ENDORINE,
			CreativeModeTab.f_40749_);
	public static final RegistryObject<Item> POLISHED_TERRANA = block(VanillaUtilitiesModBlocks.POLISHED_TERRANA,
			CreativeModeTab.f_40749_);
	public static final RegistryObject<Item> ENDORINE_SQUARES = block(VanillaUtilitiesModBlocks.ENDORINE_SQUARES,
			CreativeModeTab.f_40749_);
	public static final RegistryObject<Item> ENDORINE_TILES = block(VanillaUtilitiesModBlocks.ENDORINE_TILES,
			CreativeModeTab.f_40749_);
	public static final RegistryObject<Item> ENDORINE_BRICKS = block(VanillaUtilitiesModBlocks.ENDORINE_BRICKS,
			CreativeModeTab.f_40749_);
	public static final RegistryObject<Item> CRACKED_ENDORINE_BRICKS = block(
			VanillaUtilitiesModBlocks.CRACKED_ENDORINE_BRICKS, CreativeModeTab.f_40749_);
	public static final RegistryObject<Item> CRACKED_ENDORINE_TILES = block(
			VanillaUtilitiesModBlocks.CRACKED_ENDORINE_TILES, CreativeModeTab.f_40749_);
	/**
	 * ONYX_BOW is also the name of an entity type. Both can exist because items and entity types
	 * live in separate registries.
	 */
	public static final RegistryObject<Item> ONYX_ARROW = REGISTRY.register("onyx_arrow", () -> new OnyxArrowItem());
	public static final RegistryObject<Item> ONYX_BOW = REGISTRY.register("onyx_bow", () -> new OnyxBowItem());

	// Registers a BlockItem under the block's own registry path
	private static RegistryObject<Item> block(RegistryObject<Block> block, CreativeModeTab tab) {
		// block.get() stays inside the supplier because the block is not registered yet when this
		// field initialises, and calling it eagerly would throw. The id is already set on the
		// RegistryObject, so reading it here works. Two blocks with one path would give two items
		// the same id, which the registry rejects.
		return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties().m_41491_(tab)));
	}
}
