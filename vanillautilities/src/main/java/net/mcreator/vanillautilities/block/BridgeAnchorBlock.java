/*
 * A horizontally facing block whose state also carries a bounded integer LENGTH. It turns to face
 * the placing player, and it resists mining whenever LENGTH is above zero.
 */
package net.mcreator.vanillautilities.block;

import net.mcreator.vanillautilities.procedures.BridgePlan;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class BridgeAnchorBlock extends Block {
	public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
	/**
	 * The upper bound comes from BridgePlan, so changing MAX_LENGTH there changes the set of valid
	 * states for this block.
	 */
	public static final IntegerProperty LENGTH = IntegerProperty.create("length", 0, BridgePlan.MAX_LENGTH);

	public BridgeAnchorBlock(Properties properties) {
		super(properties);
		this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(LENGTH, 0));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING, LENGTH);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		// Only FACING is taken from the placement context; LENGTH stays at its default of 0.
		return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection());
	}

	@Override
	protected float getDestroyProgress(BlockState state, Player player, BlockGetter level, BlockPos pos) {
		// Zero progress per tick means the block never breaks by hand while LENGTH is 1 or more;
		// at 0 the usual hardness applies.
		return state.getValue(LENGTH) > 0 ? 0.0F : super.getDestroyProgress(state, player, level, pos);
	}
}
