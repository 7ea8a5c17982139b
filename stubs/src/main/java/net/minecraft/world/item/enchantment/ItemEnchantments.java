// Stand-in for Minecraft's ItemEnchantments component: enchantment holders with their levels.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;

public record ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {
	public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());

	public ItemEnchantments { levels = Map.copyOf(levels); }

	public int getLevel(Holder<Enchantment> enchantment) { return levels.getOrDefault(enchantment, 0); }

	public boolean isEmpty() { return levels.isEmpty(); }

	public static class Mutable {
		private final Map<Holder<Enchantment>, Integer> levels;

		public Mutable(ItemEnchantments from) { levels = new LinkedHashMap<>(from.levels); }

		public void set(Holder<Enchantment> enchantment, int level) {
			// Levels above 255 are kept as given here and in upgrade; Minecraft caps them at 255.
			if (level <= 0) levels.remove(enchantment); else levels.put(enchantment, level);
		}

		/** Keeps the higher of the current and the given level. */
		public void upgrade(Holder<Enchantment> enchantment, int level) {
			if (level > levels.getOrDefault(enchantment, 0)) levels.put(enchantment, level);
		}

		public ItemEnchantments toImmutable() { return new ItemEnchantments(levels); }
	}
}
