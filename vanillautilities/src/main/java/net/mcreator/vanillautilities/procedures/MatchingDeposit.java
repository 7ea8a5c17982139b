/*
 * Moves items from the player's main inventory into a container, but only for types the container
 * already holds. It first records one single-count copy for each occupied slot. Then, for each
 * source stack, it tops up matching stacks and after that fills empty slots.
 */
package net.mcreator.vanillautilities.procedures;

import java.util.ArrayList;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public final class MatchingDeposit {
	public static int transfer(Container inventory, Container storage) {
		var accepted = new ArrayList<ItemStack>();
		for (int slot = 0; slot < storage.getContainerSize(); slot++) {
			var stack = storage.getItem(slot);
			if (!stack.isEmpty())
				accepted.add(stack.copyWithCount(1));
		}

		int moved = 0;
		// Starts at slot 9, which leaves slots 0-8 untouched, and ends before
		// Inventory.INVENTORY_SIZE or the container's size, whichever is smaller.
		for (int sourceSlot = 9; sourceSlot < Math.min(Inventory.INVENTORY_SIZE, inventory.getContainerSize());
				sourceSlot++) {
			var source = inventory.getItem(sourceSlot);
			// Unstackable, damageable, renamed and enchanted items are never moved, nor are items
			// that match no stored type by item and components.
			if (source.isEmpty() || source.getMaxStackSize() <= 1 || source.isDamageableItem()
					|| source.has(DataComponents.CUSTOM_NAME) || source.isEnchanted()
					|| !accepted.stream().anyMatch(item -> ItemStack.isSameItemSameComponents(item, source)))
				continue;
			// First pass tops up existing stacks, second pass fills empty slots
			for (int pass = 0; pass < 2 && !source.isEmpty(); pass++) {
				for (int slot = 0; slot < storage.getContainerSize() && !source.isEmpty();
						slot++) {
					var target = storage.getItem(slot);
					if ((pass == 0 && target.isEmpty()) || (pass == 1 && !target.isEmpty()))
						continue;
					if (!(target.isEmpty() || ItemStack.isSameItemSameComponents(source, target))
							|| !storage.canPlaceItem(slot, source))
						continue;
					// Moves no more than the space left: a source of 40 into a target of 50 with a
					// limit of 64 moves 14.
					int amount = Math.min(source.getCount(), Math.min(source.getMaxStackSize(),
							storage.getMaxStackSize(source)) - target.getCount());
					if (amount <= 0)
						continue;
					// Writes a fresh copy into the slot instead of growing the target in place, so
					// the change goes through setItem.
					storage.setItem(slot, source.copyWithCount(target.getCount() + amount));
					source.shrink(amount);
					moved += amount;
				}
			}
		}
		if (moved > 0) {
			inventory.setChanged();
			storage.setChanged();
		}
		return moved;
	}
}
