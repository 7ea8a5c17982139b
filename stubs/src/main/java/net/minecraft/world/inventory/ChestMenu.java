// Stand-in for Minecraft's ChestMenu: a container's rows of 9 slots above the player's inventory.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class ChestMenu extends AbstractContainerMenu {
	private final Container container;

	public ChestMenu(Inventory inventory, Container container, int rows) {
		this.container = container;
		for (int i = 0; i < rows * 9; i++) addSlot(new Slot(container, i, 0, 0));
		addStandardInventorySlots(inventory);
	}

	/**
	 * The containerId is ignored here; Minecraft hands it to the menu it builds.
	 */
	public static ChestMenu threeRows(int containerId, Inventory inventory, Container container) { return new ChestMenu(inventory, container, 3); }

	public static ChestMenu sixRows(int containerId, Inventory inventory, Container container) { return new ChestMenu(inventory, container, 6); }

	public Container getContainer() { return container; }

	@Override
	public boolean stillValid(Player player) { return container.stillValid(player); }
}
