// Stand-in for Minecraft's RandomizableContainerBlockEntity: a 27-slot block container (chest, barrel); no loot tables here.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public abstract class RandomizableContainerBlockEntity extends BlockEntity implements Container, MenuProvider {
	private final ItemStack[] items = new ItemStack[27];
	/** Never set by this host: there is no loot to roll. */
	protected ResourceKey<?> lootTable;
	/** A lock name; a locked container opens for no one but spectators. */
	protected String lock;

	protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		super(type, pos, state);
		Arrays.fill(items, ItemStack.EMPTY);
	}

	public ResourceKey<?> getLootTable() { return lootTable; }
	public boolean isLocked() { return lock != null; }
	public boolean canOpen(Player player) { return !isLocked() || player.isSpectator(); }

	@Override
	public int getContainerSize() { return items.length; }
	@Override
	public ItemStack getItem(int slot) { return items[slot]; }

	@Override
	public void setItem(int slot, ItemStack stack) {
		items[slot] = stack;
		setChanged();
	}

	@Override
	public boolean stillValid(Player player) { return Container.stillValidBlockEntity(this, player); }

	@Override
	public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) { return ChestMenu.threeRows(id, inventory, this); }

	/** The contents spill out when the block goes. */
	@Override
	public void preRemoveSideEffects(BlockPos pos, BlockState state) {
		if (level == null) return;
		for (int i = 0; i < items.length; i++) {
			if (items[i].isEmpty()) continue;
			level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, items[i]));
			items[i] = ItemStack.EMPTY;
		}
	}
}
