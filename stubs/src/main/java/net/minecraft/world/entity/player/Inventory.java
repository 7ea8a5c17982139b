// Stand-in for Minecraft's player Inventory: 36 main slots (0..8 hotbar), armour 36..39 (feet..head), off hand 40.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
	public static final int INVENTORY_SIZE = 36, SLOT_OFFHAND = 40;
	public final Player player;
	private final NonNullList<ItemStack> items = NonNullList.withSize(41, ItemStack.EMPTY);
	private int selected;

	public Inventory(Player player) { this.player = player; }

	@Override public int getContainerSize() { return items.size(); }

	@Override public ItemStack getItem(int slot) { return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.EMPTY; }

	@Override public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }

	@Override public void setChanged() {}

	@Override public boolean stillValid(Player player) { return player == this.player && player.isAlive(); }

	public int getSelectedSlot() { return selected; }

	public int getFreeSlot() {
		for (int i = 0; i < INVENTORY_SIZE; i++) if (items.get(i).isEmpty()) return i;
		return -1;
	}

	/** The slot to merge into first: the selected slot, the off hand, then the main slots in order. */
	public int getSlotWithRemainingSpace(ItemStack stack) {
		if (fits(selected, stack)) return selected;
		if (fits(SLOT_OFFHAND, stack)) return SLOT_OFFHAND;
		for (int i = 0; i < INVENTORY_SIZE; i++) if (fits(i, stack)) return i;
		return -1;
	}

	private boolean fits(int slot, ItemStack stack) {
		ItemStack here = items.get(slot);
		return !here.isEmpty() && ItemStack.isSameItemSameComponents(here, stack) && here.isStackable() && here.getCount() < getMaxStackSize(here);
	}

	public boolean add(ItemStack stack) { return add(-1, stack); }

	/** Moves as much of the stack as fits (into slot, or anywhere for -1); true when any moved. Infinite materials swallow the rest. */
	public boolean add(int slot, ItemStack stack) {
		if (stack.isEmpty()) return false;
		int before = stack.getCount();
		if (slot >= 0) {
			if (!items.get(slot).isEmpty()) return false;
			items.set(slot, stack.split(stack.getCount()));
			return true;
		}
		while (!stack.isEmpty()) {
			int target = stack.isDamaged() ? -1 : getSlotWithRemainingSpace(stack);
			if (target < 0) target = getFreeSlot();
			if (target < 0) break;
			ItemStack here = items.get(target);
			if (here.isEmpty()) items.set(target, stack.split(getMaxStackSize(stack)));
			else {
				int n = Math.min(stack.getCount(), getMaxStackSize(here) - here.getCount());
				here.grow(n);
				stack.shrink(n);
			}
		}
		if (!stack.isEmpty() && player.hasInfiniteMaterials()) stack.setCount(0);
		return stack.getCount() < before;
	}

	/** Lets each carried item tick (crop cuttings keep their model, compasses follow trails). */
	public void tick() {
		for (int i = 0; i < items.size(); i++) {
			ItemStack stack = items.get(i);
			EquipmentSlot slot = i == selected ? EquipmentSlot.MAINHAND : i == SLOT_OFFHAND ? EquipmentSlot.OFFHAND : null;
			if (!stack.isEmpty()) stack.inventoryTick(player.level(), player, slot);
		}
	}
}
