/*
 * Compacts and sorts a container in place. Stacks are merged into as few stacks as the item and
 * container limits allow and ordered by item registry id. They are written back only if every slot
 * accepts its new stack and something actually changes. Returns true only when the container was
 * rewritten.
 */
package net.mcreator.vanillautilities.procedures;

import java.util.ArrayList;
import java.util.Comparator;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public final class StorageSorting {
	public static boolean sort(Container storage) {
		ArrayList<ItemStack> stacks = new ArrayList<>();
		for (int slot = 0; slot < storage.getContainerSize(); slot++) {
			// Works on copies, so the container is untouched until every check has passed.
			ItemStack source = storage.getItem(slot).copy();
			if (source.isEmpty()) continue;
			int limit = Math.min(source.getMaxStackSize(), storage.getMaxStackSize(source));
			if (limit < 1) return false;
			for (ItemStack target : stacks) {
				if (!ItemStack.isSameItemSameComponents(source, target)) continue;
				// Earlier matching stacks are topped up first: two slots of 40 with a limit of 64
				// become 64 and 16.
				int moved = Math.min(source.getCount(), Math.max(0, limit - target.getCount()));
				target.grow(moved);
				source.shrink(moved);
				if (source.isEmpty()) break;
			}
			while (!source.isEmpty()) {
				int count = Math.min(source.getCount(), limit);
				stacks.add(source.copyWithCount(count));
				source.shrink(count);
			}
		}
		// List.sort is stable, so stacks with the same id keep their merge order.
		stacks.sort(Comparator.comparing(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).toString()));
		if (stacks.size() > storage.getContainerSize()) return false;
		boolean changed = false;
		for (int slot = 0; slot < storage.getContainerSize(); slot++) {
			ItemStack next = slot < stacks.size() ? stacks.get(slot) : ItemStack.EMPTY;
			if (!next.isEmpty() && !storage.canPlaceItem(slot, next)) return false;
			if (!ItemStack.matches(storage.getItem(slot), next)) changed = true;
		}
		if (!changed) return false;
		for (int slot = 0; slot < storage.getContainerSize(); slot++) {
			storage.setItem(slot, slot < stacks.size() ? stacks.get(slot) : ItemStack.EMPTY);
		}
		storage.setChanged();
		return true;
	}
}
