// Stand-in for Minecraft's LadderBlock: hangs on the sturdy face behind it; may be waterlogged.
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
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Unlike Minecraft's ladder, a waterlogged one here schedules no water tick on neighbour updates,
 * and there is no rotate or mirror override.
 */
public class LadderBlock extends Block {
	public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

	public LadderBlock(Properties properties) {
		super(properties);
		registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(WATERLOGGED, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(FACING, WATERLOGGED); }

	/** A 3-pixel slab against the supporting block, which lies opposite FACING. */
	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return switch (state.getValue(FACING)) {
			case NORTH -> box(0, 0, 13, 16, 16, 16);
			case SOUTH -> box(0, 0, 0, 16, 16, 3);
			case WEST -> box(13, 0, 0, 16, 16, 16);
			default -> box(0, 0, 0, 3, 16, 16);
		};
	}

	@Override
	protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
		Direction facing = state.getValue(FACING);
		BlockPos support = pos.relative(facing.getOpposite());
		return level.getBlockState(support).isFaceSturdy(level, support, facing);
	}

	@Override
	protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction, BlockPos neighborPos,
			BlockState neighborState, RandomSource random) {
		return direction == state.getValue(FACING).getOpposite() && !canSurvive(state, level, pos) ? Blocks.AIR.defaultBlockState() : state;
	}

	/** Faces away from the clicked face if that holds it, else the first side that can. */
	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		boolean water = context.getLevel().getFluidState(context.getClickedPos()).is(Fluids.WATER);
		BlockState state = defaultBlockState().setValue(WATERLOGGED, water);
		Direction look = context.getHorizontalDirection().getOpposite();
		// The clicked face is tried before the look-based sides; Minecraft walks the player's
		// nearest looking directions instead, and first refuses a click onto a ladder facing the
		// same way.
		for (Direction d : new Direction[] { context.getClickedFace(), look, look.getClockWise(), look.getCounterClockWise(), look.getOpposite() }) {
			if (!d.getAxis().isHorizontal()) continue;
			BlockState s = state.setValue(FACING, d);
			if (s.canSurvive(context.getLevel(), context.getClickedPos())) return s;
		}
		return null;
	}

	@Override
	protected FluidState getFluidState(BlockState state) {
		return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state);
	}
}
