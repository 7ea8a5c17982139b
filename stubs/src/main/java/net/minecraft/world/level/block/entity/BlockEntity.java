// Stand-in for Minecraft's BlockEntity: extra data kept at a block position, saved through ValueOutput/ValueInput.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class BlockEntity {
	private final BlockEntityType<?> type;
	protected final BlockPos worldPosition;
	private BlockState blockState;
	protected Level level;
	protected boolean remove;

	public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		this.type = type;
		this.worldPosition = pos.immutable();
		this.blockState = state;
	}

	public BlockEntityType<?> getType() { return type; }
	public BlockPos getBlockPos() { return worldPosition; }
	public BlockState getBlockState() { return blockState; }
	public void setBlockState(BlockState state) { blockState = state; }
	public Level getLevel() { return level; }
	public void setLevel(Level level) { this.level = level; }
	public boolean hasLevel() { return level != null; }
	public boolean isRemoved() { return remove; }
	public void setRemoved() { remove = true; }
	/** Nothing to mark: the stand-in saves only on request. */
	public void setChanged() {}

	protected void saveAdditional(ValueOutput output) {}
	protected void loadAdditional(ValueInput input) {}
	public final void saveCustomOnly(ValueOutput output) { saveAdditional(output); }
	public final void loadCustomOnly(ValueInput input) { loadAdditional(input); }

	/** Called by the level before the block entity goes with its block (containers drop their items). */
	public void preRemoveSideEffects(BlockPos pos, BlockState state) {}
}
