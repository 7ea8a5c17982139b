// Stand-in for Minecraft's Container: numbered item slots (chests, barrels, carts, the player inventory).
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface Container {
	int getContainerSize();

	ItemStack getItem(int slot);

	void setItem(int slot, ItemStack stack);

	void setChanged();

	boolean stillValid(Player player);

	default int getMaxStackSize() { return 99; }

	default int getMaxStackSize(ItemStack stack) { return Math.min(getMaxStackSize(), stack.getMaxStackSize()); }

	default boolean canPlaceItem(int slot, ItemStack stack) { return true; }

	default void clearContent() {
		for (int i = 0; i < getContainerSize(); i++) setItem(i, ItemStack.EMPTY);
	}

	/** A block entity's container stays usable while it is still in its level and the player is within 8 blocks. */
	static boolean stillValidBlockEntity(BlockEntity entity, Player player) {
		var level = entity.getLevel();
		return level != null && level.getBlockEntity(entity.getBlockPos()) == entity
				&& player.distanceToSqr(entity.getBlockPos().getX() + 0.5, entity.getBlockPos().getY() + 0.5, entity.getBlockPos().getZ() + 0.5) <= 64.0;
	}
}
