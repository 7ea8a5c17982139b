/*
 * Emits a redstone signal that follows the weather, storing the current strength (0, 7 or 15) in
 * the block's POWER state so that getSignal can simply read it back. Placing the block schedules a
 * first tick one tick later. Each tick recomputes the strength with signal, writes it only when it
 * differs, and reschedules itself 20 ticks ahead, so the vane polls the sky continuously for as
 * long as it stands. The vane needs a sturdy top face beneath it and turns to air when that
 * support goes.
 */
package net.mcreator.vanillautilities.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class CopperWeatherVaneBlock extends Block {

	/**
	 * The strength of the emitted signal for the given sky condition. The vane reads a
	 * signal only in the overworld below open sky, and thunder reads stronger than bare rain.
	 */
	public static int signal(boolean overworld, boolean seesSky, boolean raining, boolean thundering) {
		// Both gates come first, so a vane in another dimension or under a roof reads 0 whatever
		// the weather; for example, overworld, open sky, raining and not thundering gives 7.
		if (!overworld || !seesSky) {
			return 0;
		}
		// Thunder is tested before rain, so when both flags are true the result is 15, not 7.
		if (thundering) {
			return 15;
		}
		if (raining) {
			return 7;
		}
		return 0;
	}

	public CopperWeatherVaneBlock(BlockBehaviour.Properties properties) {
		super(properties);

		// Unpowered by default; the scheduled tick sets the actual power.
		this.registerDefaultState(this.defaultBlockState().setValue(BlockStateProperties.POWER, 0));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(BlockStateProperties.POWER);
	}

	@Override
	protected boolean isSignalSource(BlockState blockstate) {
		return true;
	}

	@Override
	protected int getSignal(BlockState blockstate, BlockGetter blockAccess, BlockPos pos, Direction side) {
		// The stored power is returned unchanged for every side, because the side argument is
		// ignored.
		return blockstate.getValue(BlockStateProperties.POWER);
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// Box units are sixteenths of a block: an 8×3×8 base, a 2-wide post rising to 14, and a
		// 14-long arm along x between heights 10 and 14.
		return Shapes.or(Block.box(4, 0, 4, 12, 3, 12),

				Block.box(7, 3, 7, 9, 14, 9),

				Block.box(1, 10, 6, 15, 14, 10)

		);
	}

	@Override
	protected boolean canSurvive(BlockState blockstate, LevelReader worldIn, BlockPos pos) {
		return worldIn.getBlockState(pos.below()).isFaceSturdy(worldIn, pos.below(), Direction.UP);
	}

	@Override
	protected BlockState updateShape(BlockState blockstate, LevelReader world, ScheduledTickAccess scheduledticks, BlockPos pos, Direction direction,
			BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
		// Only a change from below can break the vane; updates from every other direction fall
		// through to the default handling.
		return direction == Direction.DOWN && !canSurvive(blockstate, world, pos) ? Blocks.AIR.defaultBlockState()
				: super.updateShape(blockstate, world, scheduledticks, pos, direction, neighbourPos, neighbourState, random);
	}

	@Override
	protected void onPlace(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
		if (!world.isClientSide()) {
			world.scheduleTick(pos, this, 1);
		}
	}

	@Override
	protected void tick(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
		// Evaluated per-dimension: outside the overworld the vane emits nothing.
		int power = signal(world.dimension().equals(Level.OVERWORLD), world.canSeeSky(pos.above()), world.isRaining(), world.isThundering());
		// Writing only on change avoids a neighbour update every second; UPDATE_ALL makes adjacent
		// redstone re-read getSignal.
		if (state.getValue(BlockStateProperties.POWER) != power) {
			world.setBlock(pos, state.setValue(BlockStateProperties.POWER, power), Block.UPDATE_ALL);
		}
		// The tick reschedules itself unconditionally, so the polling loop started by onPlace
		// never stops while the block exists.
		world.scheduleTick(pos, this, 20);
	}

}
