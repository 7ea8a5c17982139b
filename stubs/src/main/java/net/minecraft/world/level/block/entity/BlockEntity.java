// Stand-in for Minecraft's BlockEntity: extra data kept at a block position, saved through ValueOutput/ValueInput.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class BlockEntity {
	protected final BlockPos worldPosition;
	protected Level level;

	public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { this.worldPosition = pos.immutable(); }

	public BlockPos getBlockPos() { return worldPosition; }
	public Level getLevel() { return level; }
	public void setLevel(Level level) { this.level = level; }
	/** Nothing to mark: the stand-in saves only on request. */
	public void setChanged() {}

	protected void saveAdditional(ValueOutput output) {}
	protected void loadAdditional(ValueInput input) {}

	/** Called by the level before the block entity goes with its block (containers drop their items). */
	public void preRemoveSideEffects(BlockPos pos, BlockState state) {}
}
