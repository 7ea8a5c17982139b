// Stand-in for Minecraft's SlabBlock: bottom, top or double slab; a second slab merges into a double one.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.*;

/**
 * Unlike Minecraft's slab, a waterlogged one here schedules no water tick when a neighbour
 * changes.
 */
public class SlabBlock extends Block {
	public static final EnumProperty<SlabType> TYPE = BlockStateProperties.SLAB_TYPE;
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

	public SlabBlock(Properties properties) {
		super(properties);
		registerDefaultState(stateDefinition.any().setValue(TYPE, SlabType.BOTTOM).setValue(WATERLOGGED, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(TYPE, WATERLOGGED); }

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return switch (state.getValue(TYPE)) {
			case TOP -> box(0, 8, 0, 16, 16, 16);
			case BOTTOM -> box(0, 0, 0, 16, 8, 16);
			case DOUBLE -> Shapes.block();
		};
	}

	private static boolean upperHalf(BlockPlaceContext context) { return context.getClickLocation().y - context.getClickedPos().getY() > 0.5; }

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		BlockPos pos = context.getClickedPos();
		BlockState existing = context.getLevel().getBlockState(pos);
		if (existing.is(this)) return existing.setValue(TYPE, SlabType.DOUBLE).setValue(WATERLOGGED, false);
		Direction face = context.getClickedFace();
		boolean top = face == Direction.DOWN || face != Direction.UP && upperHalf(context);
		return defaultBlockState().setValue(TYPE, top ? SlabType.TOP : SlabType.BOTTOM).setValue(WATERLOGGED, context.getLevel().getFluidState(pos).is(Fluids.WATER));
	}

	/** A slab of the same kind fills the other half when aimed at it. */
	@Override
	protected boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
		SlabType type = state.getValue(TYPE);
		if (type == SlabType.DOUBLE || !context.getItemInHand().is(asItem())) return false;
		if (!context.replacingClickedOnBlock()) return true;
		Direction face = context.getClickedFace();
		boolean upper = upperHalf(context);
		return type == SlabType.BOTTOM ? face == Direction.UP || face.getAxis().isHorizontal() && upper
				: face == Direction.DOWN || face.getAxis().isHorizontal() && !upper;
	}

	@Override
	protected FluidState getFluidState(BlockState state) { return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state); }

	@Override
	protected List<ItemStack> rollDrops(BlockState state, ServerLevel level, BlockPos pos, ItemInstance tool) {
		return stacks(asItem(), state.getValue(TYPE) == SlabType.DOUBLE ? 2 : 1);
	}
}
