// Stand-in for Minecraft's DoorBlock: two halves that share facing, hinge, open and powered; use toggles both.
package net.minecraft.world.level.block;

import net.fabricmc.loader.impl.MixinHooks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class DoorBlock extends Block {
	public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
	public static final BooleanProperty OPEN = BlockStateProperties.OPEN, POWERED = BlockStateProperties.POWERED;
	public static final EnumProperty<DoorHingeSide> HINGE = BlockStateProperties.DOOR_HINGE;
	public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;
	private final BlockSetType type;

	public DoorBlock(BlockSetType type, Properties properties) {
		super(properties);
		this.type = type;
		registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(OPEN, false).setValue(HINGE, DoorHingeSide.LEFT)
				.setValue(POWERED, false).setValue(HALF, DoubleBlockHalf.LOWER));
	}

	public BlockSetType type() { return type; }

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(HALF, FACING, OPEN, HINGE, POWERED); }

	/** A closed door is a 3-pixel panel on its facing's far side; an open one swings to its hinge side. */
	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		Direction f = state.getValue(FACING);
		if (state.getValue(OPEN)) f = state.getValue(HINGE) == DoorHingeSide.RIGHT ? f.getCounterClockWise() : f.getClockWise();
		return switch (f) {
			case NORTH -> box(0, 0, 13, 16, 16, 16);
			case SOUTH -> box(0, 0, 0, 16, 16, 3);
			case WEST -> box(13, 0, 0, 16, 16, 16);
			default -> box(0, 0, 0, 3, 16, 16);
		};
	}

	private static boolean lower(BlockState state) { return state.getValue(HALF) == DoubleBlockHalf.LOWER; }

	@Override
	protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
		BlockPos below = pos.below();
		return lower(state) ? level.getBlockState(below).isFaceSturdy(level, below, Direction.UP) : level.getBlockState(below).is(this);
	}

	/** Each half copies the other's shared values; it goes when its other half or (lower) its support goes. */
	@Override
	protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction, BlockPos neighborPos,
			BlockState neighborState, RandomSource random) {
		if (direction == (lower(state) ? Direction.UP : Direction.DOWN)) {
			return neighborState.is(this) && neighborState.getValue(HALF) != state.getValue(HALF)
					? neighborState.setValue(HALF, state.getValue(HALF)) : Blocks.AIR.defaultBlockState();
		}
		return lower(state) && direction == Direction.DOWN && !canSurvive(state, level, pos) ? Blocks.AIR.defaultBlockState() : state;
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		BlockPos pos = context.getClickedPos();
		Level level = context.getLevel();
		if (level.isOutsideBuildHeight(pos.above()) || !level.getBlockState(pos.above()).canBeReplaced(context)) return null;
		boolean powered = level.hasNeighborSignal(pos) || level.hasNeighborSignal(pos.above());
		Direction facing = context.getHorizontalDirection();
		return defaultBlockState().setValue(FACING, facing).setValue(HINGE, hinge(context, facing)).setValue(POWERED, powered).setValue(OPEN, powered);
	}

	/** Next to a door on the left the new door hinges right (a pair); otherwise the side of the click decides. */
	private DoorHingeSide hinge(BlockPlaceContext context, Direction facing) {
		BlockPos pos = context.getClickedPos();
		Level level = context.getLevel();
		BlockState left = level.getBlockState(pos.relative(facing.getCounterClockWise())), right = level.getBlockState(pos.relative(facing.getClockWise()));
		if (left.is(this) && lower(left) && left.getValue(HINGE) == DoorHingeSide.LEFT) return DoorHingeSide.RIGHT;
		if (right.is(this) && lower(right) && right.getValue(HINGE) == DoorHingeSide.RIGHT) return DoorHingeSide.LEFT;
		// Solid blocks beside the door play no part in the hinge here, whereas Minecraft also
		// weighs them before falling back to the click position.
		double dx = context.getClickLocation().x - pos.getX() - 0.5, dz = context.getClickLocation().z - pos.getZ() - 0.5;
		Direction cw = facing.getClockWise();
		return dx * cw.getStepX() + dz * cw.getStepZ() > 0 ? DoorHingeSide.RIGHT : DoorHingeSide.LEFT;
	}

	@Override
	public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
		level.setBlock(pos.above(), state.setValue(HALF, DoubleBlockHalf.UPPER), UPDATE_ALL);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		InteractionResult result = InteractionResult.PASS;
		if (type.canOpenByHand()) {
			BlockState toggled = state.cycle(OPEN);
			level.setBlock(pos, toggled, UPDATE_CLIENTS | UPDATE_IMMEDIATE);
			playSound(player, level, pos, toggled.getValue(OPEN));
			result = InteractionResult.SUCCESS;
		}
		return MixinHooks.atReturn(DoorBlock.class, "useWithoutItem", this, result, state, level, pos, player, hit);
	}

	public void setOpen(Entity entity, Level level, BlockState state, BlockPos pos, boolean open) {
		if (!state.is(this) || state.getValue(OPEN) == open) return;
		level.setBlock(pos, state.setValue(OPEN, open), UPDATE_CLIENTS | UPDATE_IMMEDIATE);
		playSound(entity, level, pos, open);
	}

	private void playSound(Entity entity, Level level, BlockPos pos, boolean open) {
		level.playSound(entity, pos, open ? type.doorOpen() : type.doorClose(), SoundSource.BLOCKS, 1.0F, 0.9F + level.getRandom().nextFloat() * 0.1F);
		level.gameEvent(entity, open ? GameEvent.BLOCK_OPEN : GameEvent.BLOCK_CLOSE, pos);
	}

	/** Redstone on either half opens the door, and losing it closes the door. */
	@Override
	protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean moved) {
		BlockPos other = lower(state) ? pos.above() : pos.below();
		boolean powered = level.hasNeighborSignal(pos) || level.hasNeighborSignal(other);
		if (neighborBlock != this && powered != state.getValue(POWERED)) {
			if (powered != state.getValue(OPEN)) playSound(null, level, pos, powered);
			level.setBlock(pos, state.setValue(POWERED, powered).setValue(OPEN, powered), UPDATE_CLIENTS);
		}
	}

	/** Only the lower half drops the door. */
	@Override
	protected java.util.List<ItemStack> rollDrops(BlockState state, ServerLevel level, BlockPos pos, ItemInstance tool) {
		return lower(state) ? super.rollDrops(state, level, pos, tool) : java.util.List.of();
	}
}
