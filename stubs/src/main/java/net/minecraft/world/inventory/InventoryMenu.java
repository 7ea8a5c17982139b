// Stand-in for Minecraft's InventoryMenu: the player's own inventory screen, always open underneath.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class InventoryMenu extends AbstractContainerMenu {
	public InventoryMenu(Inventory inventory, boolean active, Player owner) {
		addStandardInventorySlots(inventory);
		for (int i = 36; i < 41; i++) addSlot(new Slot(inventory, i, 0, 0));
	}

	@Override
	public boolean stillValid(Player player) { return true; }
}
