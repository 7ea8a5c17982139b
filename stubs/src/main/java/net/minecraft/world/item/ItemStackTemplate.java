// Stand-in for Minecraft's ItemStackTemplate: an immutable item, count and components, e.g. a bundle entry.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;

public record ItemStackTemplate(Holder<Item> item, int count, Map<DataComponentType<?>, Object> components) {
	public ItemStackTemplate { components = Map.copyOf(components); }

	public static ItemStackTemplate fromNonEmptyStack(ItemStack stack) {
		return new ItemStackTemplate(stack.typeHolder(), stack.getCount(), stack.components());
	}

	public ItemStackTemplate withCount(int n) { return new ItemStackTemplate(item, n, components); }

	public ItemStack create() { return new ItemStack(item.value(), count, new LinkedHashMap<>(components)); }
}
