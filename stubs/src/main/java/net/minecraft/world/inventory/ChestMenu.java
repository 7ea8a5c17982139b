// Stand-in for Minecraft's ChestMenu: a container's rows of 9 slots above the player's inventory.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class ChestMenu extends AbstractContainerMenu {
	private final Container container;
	private final int rows;

	public ChestMenu(int containerId, Inventory inventory, Container container, int rows) {
		super(containerId);
		this.container = container;
		this.rows = rows;
		for (int i = 0; i < rows * 9; i++) addSlot(new Slot(container, i, 0, 0));
		addStandardInventorySlots(inventory);
	}

	public static ChestMenu threeRows(int containerId, Inventory inventory, Container container) { return new ChestMenu(containerId, inventory, container, 3); }

	public static ChestMenu sixRows(int containerId, Inventory inventory, Container container) { return new ChestMenu(containerId, inventory, container, 6); }

	public Container getContainer() { return container; }

	public int getRowCount() { return rows; }

	@Override
	public boolean stillValid(Player player) { return container.stillValid(player); }
}
