/*
 * Keeps a fixed table from salvageable items to the material they return and how many units a
 * fresh item is worth. It turns a single damaged item into a quote for part of those units. The
 * table is built once from tier and piece names and keeps only item ids the registry knows.
 */
package net.mcreator.vanillautilities.procedures;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class SalvageRules {
	public record Rule(Item material, int materialUnits) {
	}

	public record Quote(Item material, int count) {
	}

	private static final Map<Item, Rule> RULES = create();

	public static Map<Item, Rule> rules() {
		return RULES;
	}

	/**
	 * Returns half the units, scaled by remaining durability and rounded down. For example, 27
	 * units with maxDamage 250 and damage 50 give 27*200/500 = 10, and an undamaged item gives 13.
	 * Damage is clamped into range, and long math keeps the product from overflowing.
	 */
	public static int recoveredUnits(int materialUnits, int maxDamage, int damage) {
		if (materialUnits <= 0 || maxDamage <= 0) return 0;
		long remaining = maxDamage - Math.clamp(damage, 0, maxDamage);
		return (int) (materialUnits * remaining / (2L * maxDamage));
	}

	public static Optional<Quote> quote(ItemStack stack) {
		Rule rule = RULES.get(stack.getItem());
		// Only a single damageable item with a rule gets a quote. A result of zero units, as with
		// a nearly broken item, gives no quote either.
		if (rule == null || stack.getCount() != 1 || !stack.isDamageableItem()) return Optional.empty();
		int count = recoveredUnits(rule.materialUnits, stack.getMaxDamage(), stack.getDamageValue());
		return count == 0 ? Optional.empty() : Optional.of(new Quote(rule.material, count));
	}

	public static ItemStack output(Quote quote) {
		// The count is not capped at the material's stack size; the caller checks it.
		return new ItemStack(quote.material, quote.count);
	}

	private static void add(Map<Item, Rule> rules, String id, Item material, int units) {
		Identifier name = Identifier.parse(id);
		// Ids missing from the item registry are skipped, so those items simply get no rule.
		if (BuiltInRegistries.ITEM.containsKey(name)) rules.put(BuiltInRegistries.ITEM.getValue(name), new Rule(material, units));
	}

	private static Map<Item, Rule> create() {
		Map<Item, Rule> rules = new HashMap<>();
		String[] tiers = {"wooden", "stone", "copper", "iron", "golden", "diamond", "netherite"};
		Item[] materials = {Items.STICK, Items.COBBLESTONE, Items.COPPER_NUGGET, Items.IRON_NUGGET, Items.GOLD_NUGGET, Items.DIAMOND, Items.NETHERITE_SCRAP};
		// Units per tier, matched by index with tiers and materials.
		int[] unit = {4, 1, 9, 9, 9, 1, 4};
		Map<String, Integer> tools = Map.of("sword", 2, "pickaxe", 3, "axe", 3, "hoe", 2, "shovel", 1);
		Map<String, Integer> armor = Map.of("helmet", 5, "chestplate", 8, "leggings", 7, "boots", 4);
		for (int i = 0; i < tiers.length; i++) {
			for (var tool : tools.entrySet())
				add(rules, "minecraft:" + tiers[i] + "_" + tool.getKey(), materials[i], unit[i] * (i == 6 ? 1 : tool.getValue()));
			// Armor is added only from copper (index 2) onward.
			if (i >= 2) for (var piece : armor.entrySet())
				add(rules, "minecraft:" + tiers[i] + "_" + piece.getKey(), materials[i], unit[i] * (i == 6 ? 1 : piece.getValue()));
			if (i != 1) {
				String tier = tiers[i];
				// Every tier except stone gets these three tools, and the iron versions use ids
				// without the tier prefix.
				add(rules, "vanilla_utilities:" + (tier.equals("iron") ? "mining_hammer" : tier + "_mining_hammer"), materials[i], 6 * unit[i]);
				add(rules, "vanilla_utilities:" + (tier.equals("iron") ? "harvest_scythe" : tier + "_harvest_scythe"), materials[i], 2 * unit[i]);
				add(rules, "vanilla_utilities:" + tier + "_excavator_shovel", materials[i], 3 * unit[i]);
			}
		}
		armor.forEach((piece, cost) -> add(rules, "minecraft:leather_" + piece, Items.LEATHER, cost));
		add(rules, "minecraft:shears", Items.IRON_NUGGET, 18);
		add(rules, "minecraft:flint_and_steel", Items.IRON_NUGGET, 9);
		add(rules, "minecraft:shield", Items.IRON_NUGGET, 9);
		add(rules, "minecraft:crossbow", Items.IRON_NUGGET, 9);
		add(rules, "minecraft:bow", Items.STRING, 3);
		add(rules, "minecraft:fishing_rod", Items.STRING, 2);
		add(rules, "minecraft:brush", Items.COPPER_NUGGET, 9);
		return Map.copyOf(rules);
	}

	private SalvageRules() {
	}
}
