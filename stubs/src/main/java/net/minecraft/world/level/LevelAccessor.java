// Stand-in for Minecraft's LevelAccessor: read and write access with ticks, sounds and events.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor extends LevelReader, ScheduledTickAccess {
	boolean setBlock(BlockPos pos, BlockState state, int flags);
	RandomSource getRandom();
	long getGameTime();
	void levelEvent(int type, BlockPos pos, int data);
}
