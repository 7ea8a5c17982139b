// Stand-in for Minecraft's FallingBlock: sand and gravel drop straight down when a scheduled tick finds free space below.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;

public class FallingBlock extends Block {
	public FallingBlock(Properties properties) { super(properties); }

	@Override
	protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState old, boolean moved) { level.scheduleTick(pos, this, 2); }

	@Override
	protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction, BlockPos neighborPos,
			BlockState neighborState, RandomSource random) {
		ticks.scheduleTick(pos, this, 2);
		return state;
	}

	public static boolean isFree(BlockState state) { return state.isAir() || state.canBeReplaced(); }

	/** No falling entity here: the block lands at once on the first non-free block below. */
	@Override
	protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		BlockPos to = pos;
		while (to.getY() > level.getMinY() && isFree(level.getBlockState(to.below()))) to = to.below();
		if (to == pos) return;
		level.setBlock(pos, state.getFluidState().createLegacyBlock(), UPDATE_ALL);
		level.setBlock(to, state, UPDATE_ALL);
	}
}
