/*
 * Places a winch whose DEPTH state (0 to 16) travels with the block. Placement is allowed only
 * when the space below is inside the build height and is air, and on placement a platform block is
 * set into that space. When the winch is removed, its stored DEPTH is handed to
 * WinchLift.dismantle before the default neighbour handling runs.
 */
package net.mcreator.vanillautilities.block;

import net.mcreator.vanillautilities.init.WinchBlocks;
import net.mcreator.vanillautilities.procedures.WinchLift;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class RopeWinchBlock extends Block {

	public static final IntegerProperty DEPTH = IntegerProperty.create("depth", 0, 16);

	public RopeWinchBlock(BlockBehaviour.Properties properties) {
		super(properties);

		this.registerDefaultState(this.defaultBlockState().setValue(DEPTH, 0));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(DEPTH);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		BlockPos below = context.getClickedPos().below();
		// Returning null refuses the placement. The build-height test runs first so the block
		// state is never read outside the world.
		return !context.getLevel().isOutsideBuildHeight(below) && context.getLevel().getBlockState(below).isAir() ? defaultBlockState() : null;
	}

	@Override
	protected void onPlace(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
		// The oldState test skips state changes of an existing winch, such as a new DEPTH value,
		// so the platform is only set when the winch first appears. Air is checked again because
		// the space may have filled since placement was allowed.
		if (!world.isClientSide() && !oldState.is(this) && world.getBlockState(pos.below()).isAir()) {
			world.setBlock(pos.below(), WinchBlocks.PLATFORM.defaultBlockState(), Block.UPDATE_ALL);
		}
	}

	@Override
	protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel world, BlockPos pos, boolean moving) {
		// dismantle receives the depth from the state being removed, before super runs.
		WinchLift.dismantle(world, pos, state.getValue(DEPTH));
		super.affectNeighborsAfterRemoval(state, world, pos, moving);
	}

}
