// Stand-in for Minecraft's StairBlock: facing, half, a corner shape taken from neighbouring stairs, waterlogging.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.*;

/**
 * No rotate or mirror override here; Minecraft's turns FACING and can change SHAPE when a
 * structure is rotated or mirrored.
 */
public class StairBlock extends Block {
	public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
	public static final EnumProperty<Half> HALF = BlockStateProperties.HALF;
	public static final EnumProperty<StairsShape> SHAPE = BlockStateProperties.STAIRS_SHAPE;
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

	/**
	 * baseState is ignored here; Minecraft's stair keeps its base block and passes effects such as
	 * animateTick and wasExploded on to it.
	 */
	public StairBlock(BlockState baseState, Properties properties) {
		super(properties);
		registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(HALF, Half.BOTTOM).setValue(SHAPE, StairsShape.STRAIGHT)
				.setValue(WATERLOGGED, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(FACING, HALF, SHAPE, WATERLOGGED); }

	/** The half slab plus the raised step on the FACING side (corners are drawn as straight stairs). */
	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		boolean top = state.getValue(HALF) == Half.TOP;
		double y0 = top ? 0 : 8, y1 = top ? 8 : 16;
		VoxelShape step = switch (state.getValue(FACING)) {
			case NORTH -> box(0, y0, 0, 16, y1, 8);
			case SOUTH -> box(0, y0, 8, 16, y1, 16);
			case WEST -> box(0, y0, 0, 8, y1, 16);
			default -> box(8, y0, 0, 16, y1, 16);
		};
		return Shapes.or(top ? box(0, 8, 0, 16, 16, 16) : box(0, 0, 0, 16, 8, 16), step);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		BlockPos pos = context.getClickedPos();
		Direction face = context.getClickedFace();
		boolean top = face == Direction.DOWN || face != Direction.UP && context.getClickLocation().y - pos.getY() > 0.5;
		BlockState state = defaultBlockState().setValue(FACING, context.getHorizontalDirection()).setValue(HALF, top ? Half.TOP : Half.BOTTOM)
				.setValue(WATERLOGGED, context.getLevel().getFluidState(pos).is(Fluids.WATER));
		return state.setValue(SHAPE, shape(state, context.getLevel(), pos));
	}

	@Override
	protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction, BlockPos neighborPos,
			BlockState neighborState, RandomSource random) {
		// A waterlogged stair here schedules no water tick, unlike Minecraft's updateShape.
		return direction.getAxis().isHorizontal() ? state.setValue(SHAPE, shape(state, level, pos)) : state;
	}

	/** Outer corner when the stair behind turns across this one, inner corner when the stair in front does. */
	private static StairsShape shape(BlockState state, BlockGetter level, BlockPos pos) {
		Direction facing = state.getValue(FACING);
		BlockState back = level.getBlockState(pos.relative(facing));
		if (turnsAcross(state, back) && !sameStair(state, level.getBlockState(pos.relative(back.getValue(FACING).getOpposite()))))
			return back.getValue(FACING) == facing.getCounterClockWise() ? StairsShape.OUTER_LEFT : StairsShape.OUTER_RIGHT;
		BlockState front = level.getBlockState(pos.relative(facing.getOpposite()));
		if (turnsAcross(state, front) && !sameStair(state, level.getBlockState(pos.relative(front.getValue(FACING)))))
			return front.getValue(FACING) == facing.getCounterClockWise() ? StairsShape.INNER_LEFT : StairsShape.INNER_RIGHT;
		return StairsShape.STRAIGHT;
	}

	private static boolean turnsAcross(BlockState state, BlockState other) {
		return other.getBlock() instanceof StairBlock && other.getValue(HALF) == state.getValue(HALF) && other.getValue(FACING).getAxis() != state.getValue(FACING).getAxis();
	}

	private static boolean sameStair(BlockState state, BlockState other) {
		return other.getBlock() instanceof StairBlock && other.getValue(FACING) == state.getValue(FACING) && other.getValue(HALF) == state.getValue(HALF);
	}

	@Override
	protected FluidState getFluidState(BlockState state) { return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state); }
}
