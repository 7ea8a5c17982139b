// Stand-in for Minecraft's AbstractContainerMenu: an open menu's slots and cursor clicks; no client to sync with.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	public final NonNullList<Slot> slots = NonNullList.create();

	protected Slot addSlot(Slot slot) {
		slot.index = slots.size();
		slots.add(slot);
		return slot;
	}

	/** The 27 main slots, then the hotbar. */
	protected void addStandardInventorySlots(Inventory inventory) {
		for (int i = 9; i < 36; i++) addSlot(new Slot(inventory, i, 0, 0));
		for (int i = 0; i < 9; i++) addSlot(new Slot(inventory, i, 0, 0));
	}

	public Slot getSlot(int index) { return slots.get(index); }

	private ItemStack carried = ItemStack.EMPTY;

	public ItemStack getCarried() { return carried; }

	public void setCarried(ItemStack stack) { carried = stack; }

	/** A PICKUP click: the carried and the clicked item may handle it (bundles); else cursor and slot swap (no merging here). */
	public void clicked(int slotId, int button, ClickType type, Player player) {
		Slot slot = getSlot(slotId);
		ItemStack held = slot.getItem();
		ClickAction action = button == 0 ? ClickAction.PRIMARY : ClickAction.SECONDARY;
		SlotAccess cursor = new SlotAccess() {
			public boolean set(ItemStack stack) { carried = stack; return true; }
		};
		if (carried.getItem().overrideStackedOnOther(carried, slot, action, player) || held.getItem().overrideOtherStackedOnMe(held, carried, slot, action, player, cursor)) return;
		slot.set(carried);
		carried = held;
	}

	/** Sends changed slots to the client; this host has no client, so there is nothing to send. */
	public void broadcastChanges() {}

	public abstract boolean stillValid(Player player);

	public void removed(Player player) {}
}
