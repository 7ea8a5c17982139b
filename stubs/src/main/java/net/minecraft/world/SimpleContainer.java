// Stand-in for Minecraft's SimpleContainer: a fixed list of slots with add and remove helpers.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
	private final NonNullList<ItemStack> items;

	public SimpleContainer(int size) { items = NonNullList.withSize(size, ItemStack.EMPTY); }

	public NonNullList<ItemStack> getItems() { return items; }

	@Override public int getContainerSize() { return items.size(); }

	@Override public ItemStack getItem(int slot) { return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.EMPTY; }

	@Override
	public void setItem(int slot, ItemStack stack) {
		items.set(slot, stack);
		setChanged();
	}

	/**
	 * Does nothing in this stub; Minecraft's SimpleContainer calls each of its registered
	 * listeners here.
	 */
	@Override public void setChanged() {}

	@Override public boolean stillValid(Player player) { return true; }

	/** Merges into matching stacks, then fills empty slots; returns what did not fit. */
	public ItemStack addItem(ItemStack stack) {
		ItemStack rest = stack.copy();
		for (int pass = 0; pass < 2 && !rest.isEmpty(); pass++)
			for (int i = 0; i < items.size() && !rest.isEmpty(); i++) {
				ItemStack here = items.get(i);
				if (pass == 0 && !here.isEmpty() && ItemStack.isSameItemSameComponents(here, rest)) {
					int n = Math.min(rest.getCount(), getMaxStackSize(here) - here.getCount());
					if (n > 0) { here.grow(n); rest.shrink(n); }
				} else if (pass == 1 && here.isEmpty()) items.set(i, rest.split(getMaxStackSize(rest)));
			}
		if (rest.getCount() != stack.getCount()) setChanged();
		return rest.isEmpty() ? ItemStack.EMPTY : rest;
	}

	/** Takes every stack out, leaving the container empty. */
	public List<ItemStack> removeAllItems() {
		List<ItemStack> out = new ArrayList<>();
		for (int i = 0; i < items.size(); i++) if (!items.get(i).isEmpty()) out.add(items.set(i, ItemStack.EMPTY));
		setChanged();
		return out;
	}
}
