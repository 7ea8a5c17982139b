/*
 * Adds this mod's items to two vanilla creative tabs, tools_and_utilities and ingredients, by
 * registering output listeners with Fabric's creative tab events. load builds each tab key from a
 * vanilla-namespace id, registers one lambda per key, and returns at once. The lambdas add entries
 * only later, when the game fills a tab, and they read the item constants from
 * VanillaUtilitiesModItems at that moment.
 */
package net.mcreator.vanillautilities.init;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Holds no state; its only member is the static load method.
 */
public class VanillaUtilitiesModTabs {

	/**
	 * Each call registers three more listeners; no flag records that it has already run.
	 */
	public static void load() {
		// The lambda runs when the vanilla tab builds its contents, not now, so the item fields
		// are read at that time. Items appear in the order they are accepted.
		CreativeModeTabEvents.modifyOutputEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("tools_and_utilities"))).register(tabData -> {
			// These twenty items are accepted in this listener, so their display order is exactly
			// the order of these lines, ahead of any entry from the later listener on this tab.
			tabData.accept(VanillaUtilitiesModItems.PACKING_CRATE);
			tabData.accept(VanillaUtilitiesModItems.ROPE_WINCH);
			tabData.accept(VanillaUtilitiesModItems.TRAIL_COMPASS);
			tabData.accept(VanillaUtilitiesModItems.UTILITY_GUIDE);
			tabData.accept(VanillaUtilitiesModItems.BUILDERS_STENCIL);
			tabData.accept(VanillaUtilitiesModItems.ROPE_BRIDGE_KIT);
			tabData.accept(VanillaUtilitiesModItems.PROSPECTORS_PAN);
			tabData.accept(VanillaUtilitiesModItems.FARMERS_HANDCART);
			tabData.accept(VanillaUtilitiesModItems.BRIDGE_ANCHOR);
			tabData.accept(VanillaUtilitiesModItems.SALVAGE_BENCH);
			tabData.accept(VanillaUtilitiesModItems.COPPER_SIPHON_TANK);
			tabData.accept(VanillaUtilitiesModItems.COPPER_PIPE);
			tabData.accept(VanillaUtilitiesModItems.COPPER_SPRINKLER);
			tabData.accept(VanillaUtilitiesModItems.PLANTING_DIBBER);
			tabData.accept(VanillaUtilitiesModItems.GRAFTING_KNIFE);
			tabData.accept(VanillaUtilitiesModItems.COPPER_WEATHER_VANE);
			tabData.accept(VanillaUtilitiesModItems.MORTAR_TROWEL);
			tabData.accept(VanillaUtilitiesModItems.COPPER_ITEM_CHUTE);
			tabData.accept(VanillaUtilitiesModItems.COPPER_ALARM_BELL);
			tabData.accept(VanillaUtilitiesModItems.WINCH_CRANK);
		});
		// The seed satchel goes to the vanilla ingredients tab, not the tools tab.
		CreativeModeTabEvents.modifyOutputEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("ingredients"))).register(tabData -> tabData.accept(VanillaUtilitiesModItems.SEED_SATCHEL));
		// This is a second listener on the same tools_and_utilities tab. Fabric runs listeners in
		// registration order, so these tools are listed after the entries above.
		CreativeModeTabEvents.modifyOutputEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("tools_and_utilities"))).register(tabData -> {
			tabData.accept(VanillaUtilitiesModItems.BUILDERS_WRENCH);
			tabData.accept(VanillaUtilitiesModItems.PLACEMENT_WAND);
			tabData.accept(VanillaUtilitiesModItems.SURVEYORS_TAPE);
			tabData.accept(VanillaUtilitiesModItems.GLASS_CUTTER);
			// The unprefixed MINING_HAMMER takes the slot between copper and golden, the same
			// place IRON_EXCAVATOR_SHOVEL takes in the shovel run below, so the hammer and shovel
			// runs share one material order.
			tabData.accept(VanillaUtilitiesModItems.WOODEN_MINING_HAMMER);
			tabData.accept(VanillaUtilitiesModItems.COPPER_MINING_HAMMER);
			tabData.accept(VanillaUtilitiesModItems.MINING_HAMMER);
			tabData.accept(VanillaUtilitiesModItems.GOLDEN_MINING_HAMMER);
			tabData.accept(VanillaUtilitiesModItems.DIAMOND_MINING_HAMMER);
			tabData.accept(VanillaUtilitiesModItems.NETHERITE_MINING_HAMMER);
			tabData.accept(VanillaUtilitiesModItems.WOODEN_EXCAVATOR_SHOVEL);
			tabData.accept(VanillaUtilitiesModItems.COPPER_EXCAVATOR_SHOVEL);
			tabData.accept(VanillaUtilitiesModItems.IRON_EXCAVATOR_SHOVEL);
			tabData.accept(VanillaUtilitiesModItems.GOLDEN_EXCAVATOR_SHOVEL);
			tabData.accept(VanillaUtilitiesModItems.DIAMOND_EXCAVATOR_SHOVEL);
			tabData.accept(VanillaUtilitiesModItems.NETHERITE_EXCAVATOR_SHOVEL);
			// The scythe run repeats that pattern, with the unprefixed HARVEST_SCYTHE between
			// copper and golden.
			tabData.accept(VanillaUtilitiesModItems.WOODEN_HARVEST_SCYTHE);
			tabData.accept(VanillaUtilitiesModItems.COPPER_HARVEST_SCYTHE);
			tabData.accept(VanillaUtilitiesModItems.HARVEST_SCYTHE);
			tabData.accept(VanillaUtilitiesModItems.GOLDEN_HARVEST_SCYTHE);
			tabData.accept(VanillaUtilitiesModItems.DIAMOND_HARVEST_SCYTHE);
			// A tool accepted after this line is listed after the netherite scythe; to sit beside
			// others of its kind it must go inside that kind's run.
			tabData.accept(VanillaUtilitiesModItems.NETHERITE_HARVEST_SCYTHE);
		});
	}
}
