/*
 * Keeps an optional one-item filter sample for a chute: accepts lets any stack through while no
 * filter is set, otherwise only stacks with the same item and components. The getter hands out a
 * copy, the setter stores a single-count copy and marks the entity changed, and the sample is
 * saved only when present.
 */
package net.mcreator.vanillautilities.block.entity;

import net.mcreator.vanillautilities.init.ChuteBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class ChuteBlockEntity extends BlockEntity {
	private ItemStack filter = ItemStack.EMPTY;
	public ChuteBlockEntity(BlockPos pos, BlockState state) {
		super(ChuteBlocks.TYPE, pos, state);
	}
	public boolean accepts(ItemStack stack) {
		return filter.isEmpty() || ItemStack.isSameItemSameComponents(filter, stack);
	}
	public ItemStack filter() {
		return filter.copy();
	}
	public void filter(ItemStack sample) {
		// Trimming the count to 1 means two filters built from a stack of 1 and a stack of 64 of
		// the same item are equal.
		filter = sample.isEmpty() ? ItemStack.EMPTY : sample.copyWithCount(1);
		setChanged();
	}
	@Override
	protected void saveAdditional(ValueOutput out) {
		super.saveAdditional(out);
		if (!filter.isEmpty())
			out.store("Filter", ItemStack.CODEC, filter);
	}
	@Override
	protected void loadAdditional(ValueInput in) {
		super.loadAdditional(in);
		// A missing "Filter" key leaves no filter, and a stored stack is trimmed to one item
		// again.
		filter = in.read("Filter", ItemStack.CODEC).map(stored -> stored.copyWithCount(1)).orElse(ItemStack.EMPTY);
	}
}
