// Stand-in for Minecraft's ChestBlock: single or double chests; one container spans both halves.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ChestBlock extends Block implements EntityBlock {
	public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
	public static final EnumProperty<ChestType> TYPE = BlockStateProperties.CHEST_TYPE;
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
	private static final VoxelShape SHAPE = box(1, 0, 1, 15, 14, 15);

	public ChestBlock(Properties properties) {
		super(properties);
		registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(TYPE, ChestType.SINGLE).setValue(WATERLOGGED, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(FACING, TYPE, WATERLOGGED); }

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new ChestBlockEntity(pos, state); }

	/**
	 * Double chests get the same single-chest box here, unlike Minecraft, which stretches the
	 * shape of each half toward its partner.
	 */
	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return SHAPE; }

	@Override
	protected FluidState getFluidState(BlockState state) { return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state); }

	/** Where the other half of a double chest is: LEFT halves look clockwise, RIGHT ones counter-clockwise. */
	public static Direction getConnectedDirection(BlockState state) {
		Direction f = state.getValue(FACING);
		return state.getValue(TYPE) == ChestType.LEFT ? f.getClockWise() : f.getCounterClockWise();
	}

	/** Faces the player; joins a single chest facing the same way beside it unless sneaking. */
	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		Direction facing = context.getHorizontalDirection().getOpposite();
		BlockState state = defaultBlockState().setValue(FACING, facing).setValue(WATERLOGGED, context.getLevel().getFluidState(context.getClickedPos()).is(Fluids.WATER));
		// Sneaking always places a single chest in this stub, while Minecraft, when a sneaking
		// player clicks a horizontal face of a single chest, joins that chest instead.
		if (context.isSecondaryUseActive()) return state;
		if (single(context.getLevel().getBlockState(context.getClickedPos().relative(facing.getClockWise())), facing)) return state.setValue(TYPE, ChestType.LEFT);
		if (single(context.getLevel().getBlockState(context.getClickedPos().relative(facing.getCounterClockWise())), facing)) return state.setValue(TYPE, ChestType.RIGHT);
		return state;
	}

	private boolean single(BlockState state, Direction facing) {
		return state.is(this) && state.getValue(TYPE) == ChestType.SINGLE && state.getValue(FACING) == facing;
	}

	/** A single chest pairs with a half that points at it; a half whose partner went becomes single. */
	@Override
	protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction, BlockPos neighborPos,
			BlockState neighborState, RandomSource random) {
		// Waterlogged chests schedule no water tick here, unlike Minecraft, whose updateShape does
		// so before checking for a partner.
		if (!direction.getAxis().isHorizontal()) return state;
		boolean pointsHere = neighborState.is(this) && neighborState.getValue(FACING) == state.getValue(FACING)
				&& neighborState.getValue(TYPE) != ChestType.SINGLE && getConnectedDirection(neighborState) == direction.getOpposite();
		if (state.getValue(TYPE) == ChestType.SINGLE)
			return pointsHere ? state.setValue(TYPE, neighborState.getValue(TYPE) == ChestType.LEFT ? ChestType.RIGHT : ChestType.LEFT) : state;
		return getConnectedDirection(state) == direction && !pointsHere ? state.setValue(TYPE, ChestType.SINGLE) : state;
	}

	/** A chest under a solid block does not open. */
	private static boolean blocked(Level level, BlockPos pos) {
		// Only a solid block above stops the chest here, while Minecraft also keeps it shut while
		// a cat sits on it.
		BlockState above = level.getBlockState(pos.above());
		return above.canOcclude() && above.isCollisionShapeFullBlock(level, pos.above());
	}

	/** The chest's container, both halves for a double chest; null when blocked (unless ignored). */
	public static Container getContainer(ChestBlock block, BlockState state, Level level, BlockPos pos, boolean ignoreBlocked) {
		if (!(level.getBlockEntity(pos) instanceof ChestBlockEntity chest) || !ignoreBlocked && blocked(level, pos)) return null;
		if (state.getValue(TYPE) == ChestType.SINGLE) return chest;
		BlockPos otherPos = pos.relative(getConnectedDirection(state));
		BlockState other = level.getBlockState(otherPos);
		if (!other.is(block) || other.getValue(TYPE) == ChestType.SINGLE || getConnectedDirection(other) != getConnectedDirection(state).getOpposite()
				|| !(level.getBlockEntity(otherPos) instanceof ChestBlockEntity second)) return chest;
		if (!ignoreBlocked && blocked(level, otherPos)) return null;
		return state.getValue(TYPE) == ChestType.RIGHT ? new DoubleContainer(chest, second) : new DoubleContainer(second, chest);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		Container c = getContainer(this, state, level, pos, false);
		// Opening awards no stat and angers no nearby piglins in this stub, both of which
		// Minecraft does.
		if (c != null) player.openMenu(c instanceof DoubleContainer ? (id, inv, p) -> ChestMenu.sixRows(id, inv, c) : (ChestBlockEntity) c);
		return InteractionResult.SUCCESS;
	}

	/** Two chests' slots as one container, the first half's slots first. */
	private record DoubleContainer(Container first, Container second) implements Container {
		private Container part(int slot) { return slot < first.getContainerSize() ? first : second; }
		private int local(int slot) { return slot < first.getContainerSize() ? slot : slot - first.getContainerSize(); }
		public int getContainerSize() { return first.getContainerSize() + second.getContainerSize(); }
		public ItemStack getItem(int slot) { return part(slot).getItem(local(slot)); }
		public void setItem(int slot, ItemStack stack) { part(slot).setItem(local(slot), stack); }
		public boolean canPlaceItem(int slot, ItemStack stack) { return part(slot).canPlaceItem(local(slot), stack); }
		public int getMaxStackSize() { return first.getMaxStackSize(); }
		public boolean stillValid(Player player) { return first.stillValid(player) && second.stillValid(player); }
		public void setChanged() { first.setChanged(); second.setChanged(); }
	}
}
