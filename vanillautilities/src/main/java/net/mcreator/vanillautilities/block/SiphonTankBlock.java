/*
 * Models a fluid tank whose fluid kind, bucket count (0 to SiphonFlow.CAPACITY) and valve flag all
 * live in block state. contents and withContents convert between that state and a
 * SiphonFlow.Store. Players toggle the valve with an empty main hand and add or remove fluid one
 * bucket at a time, and wake schedules a flow tick 20 ticks ahead after each change. While the
 * tank is open, unpowered and non-empty, each tick asks SiphonFlow.receiver to follow pipes to
 * another tank or a sprinkler. It then moves fluid with two client-only writes, restoring the
 * source if the second write fails, and notifies neighbours only after both succeed.
 */
package net.mcreator.vanillautilities.block;

import java.util.Optional;

import net.mcreator.vanillautilities.init.SiphonBlocks;
import net.mcreator.vanillautilities.procedures.SiphonFlow;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

public class SiphonTankBlock extends Block {

	public static final EnumProperty<SiphonFlow.Fluid> FLUID = EnumProperty.create("fluid", SiphonFlow.Fluid.class);
	public static final IntegerProperty BUCKETS = IntegerProperty.create("buckets", 0, SiphonFlow.CAPACITY);
	public static final BooleanProperty OPEN = BooleanProperty.create("open");

	public SiphonTankBlock(BlockBehaviour.Properties properties) {
		super(properties);

		this.registerDefaultState(this.defaultBlockState().setValue(FLUID, SiphonFlow.Fluid.EMPTY).setValue(BUCKETS, 0).setValue(OPEN, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FLUID, BUCKETS, OPEN);
	}

	public static SiphonFlow.Store contents(BlockState state) {
		return new SiphonFlow.Store(state.getValue(FLUID), state.getValue(BUCKETS));
	}

	private static BlockState withContents(BlockState state, SiphonFlow.Store what) {
		return state.setValue(FLUID, what.fluid()).setValue(BUCKETS, what.buckets());
	}

	// Schedules the next flow tick while the tank is open and not empty.
	private void wake(Level world, BlockPos pos, BlockState state) {
		if (!world.isClientSide() && state.getValue(OPEN) && state.getValue(BUCKETS) > 0) {
			world.scheduleTick(pos, this, 20);
		}
	}

	// Shows the fluid, the bucket count and the valve state in the overlay.
	private static void show(Player player, BlockState state, boolean powered) {
		// The valve reads as paused when it is open but powered, because tick does not move fluid
		// while the tank has a neighbour signal.
		player.sendOverlayMessage(Component.translatable("message.vanilla_utilities.siphon.status", Component.translatable("message.vanilla_utilities.siphon." + state.getValue(FLUID).getSerializedName()), state.getValue(BUCKETS),
				Component.translatable("message.vanilla_utilities.siphon." + (!state.getValue(OPEN) ? "closed" : powered ? "paused" : "open"))));
	}

	@Override
	protected void onPlace(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
		wake(world, pos, blockstate);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player entity, BlockHitResult hit) {
		// Any item in the main hand makes this pass, leaving bucket handling to useItemOn.
		if (entity.isSpectator() || !entity.mayBuild() || !entity.getMainHandItem().isEmpty() || !world.mayInteract(entity, pos)) {
			return InteractionResult.PASS;
		}
		if (!world.isClientSide()) {
			// Sneaking leaves the valve as it is and only reports the status; the unchanged state
			// is never rewritten.
			BlockState newState = entity.isShiftKeyDown() ? state : state.cycle(OPEN);
			if (!newState.equals(state)) {
				world.setBlock(pos, newState, Block.UPDATE_ALL);
			}
			// wake receives the new state, so opening a non-empty tank starts the flow cycle at
			// once.
			wake(world, pos, newState);
			show(entity, newState, world.hasNeighborSignal(pos));
		}
		return InteractionResult.SUCCESS;
	}

	@Override
	protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
		if (!stack.is(Items.BUCKET) && !stack.is(Items.WATER_BUCKET) && !stack.is(Items.LAVA_BUCKET)) {
			return super.useItemOn(stack, state, world, pos, entity, hand, hit);
		}
		if (entity.isSpectator() || !entity.mayBuild() || !world.mayInteract(entity, pos)) {
			return InteractionResult.FAIL;
		}
		int buckets = state.getValue(BUCKETS);
		SiphonFlow.Fluid fluid = state.getValue(FLUID);
		boolean scooping = stack.is(Items.BUCKET);
		SiphonFlow.Fluid poured = stack.is(Items.WATER_BUCKET) ? SiphonFlow.Fluid.WATER : SiphonFlow.Fluid.LAVA;

		// Refused: the tank is empty, full, or holds the other fluid; the reader is told so.
		if (scooping ? buckets == 0 : buckets == SiphonFlow.CAPACITY || fluid != SiphonFlow.Fluid.EMPTY && fluid != poured) {
			if (!world.isClientSide()) {
				entity.sendOverlayMessage(Component.translatable("message.vanilla_utilities.siphon.refused"));
			}
			return InteractionResult.FAIL;
		}
		if (!world.isClientSide()) {
			// Scooping removes one bucket and clears the fluid when the last one goes (WATER,1
			// becomes EMPTY,0). Pouring sets the poured fluid and adds one (EMPTY,0 plus water
			// becomes WATER,1).
			BlockState newState = withContents(state, new SiphonFlow.Store(scooping ? buckets == 1 ? SiphonFlow.Fluid.EMPTY : fluid : poured, buckets + (scooping ? -1 : 1)));
			// When the write fails, the held bucket is left untouched, so no fluid is created or
			// lost.
			if (!world.setBlock(pos, newState, Block.UPDATE_ALL)) {
				return InteractionResult.FAIL;
			}
			// A scooped bucket matches the stored fluid, and pouring gives back an empty bucket.
			Item bucket = scooping ? fluid == SiphonFlow.Fluid.WATER ? Items.WATER_BUCKET : Items.LAVA_BUCKET : Items.BUCKET;
			entity.setItemInHand(hand, ItemUtils.createFilledResult(stack, entity, new ItemStack(bucket)));
			boolean lava = scooping ? fluid == SiphonFlow.Fluid.LAVA : poured == SiphonFlow.Fluid.LAVA;
			world.playSound(null, pos, scooping ? lava ? SoundEvents.BUCKET_FILL_LAVA : SoundEvents.BUCKET_FILL : lava ? SoundEvents.BUCKET_EMPTY_LAVA : SoundEvents.BUCKET_EMPTY, SoundSource.BLOCKS, 0.5F, 1);
			wake(world, pos, newState);
			show(entity, newState, world.hasNeighborSignal(pos));
		}
		return InteractionResult.SUCCESS;
	}

	@Override
	protected float getDestroyProgress(BlockState state, Player player, BlockGetter world, BlockPos pos) {
		// A filled tank cannot be broken outside creative mode.
		return state.getValue(BUCKETS) > 0 && !player.hasInfiniteMaterials() ? 0 : super.getDestroyProgress(state, player, world, pos);
	}

	@Override
	protected void tick(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
		// Stale ticks for a tank that was closed or drained since scheduling end here and do not
		// reschedule.
		if (!state.getValue(OPEN) || state.getValue(BUCKETS) == 0) {
			return;
		}
		// A powered tank does not flow.
		if (!world.hasNeighborSignal(pos)) {
			// The contents are captured once, so every cell the search checks is judged against
			// the same source amount.
			SiphonFlow.Store nearContents = contents(state);
			// Follows the pipes to a receiver: a tank that can take fluid, or, for water, an
			// unfilled and unpowered sprinkler.
			Optional<BlockPos> outlet = SiphonFlow.receiver(pos, at -> {
				// Cells in unloaded chunks, outside the build height or beyond the world border
				// count as blocked, so the search neither loads chunks nor leaves the world.
				if (!world.hasChunkAt(at) || world.isOutsideBuildHeight(at) || !world.getWorldBorder().isWithinBounds(at)) {
					return SiphonFlow.Cell.BLOCKED;
				}
				BlockState cell = world.getBlockState(at);
				if (cell.is(SiphonBlocks.PIPE)) {
					return SiphonFlow.Cell.PIPE;
				}
				if (cell.is(SiphonBlocks.SPRINKLER) && nearContents.fluid() == SiphonFlow.Fluid.WATER && !cell.getValue(CopperSprinklerBlock.FILLED) && !world.hasNeighborSignal(at)) {
					return SiphonFlow.Cell.RECEIVER;
				}
				return cell.is(this) && SiphonFlow.transfer(nearContents, contents(cell)).isPresent() ? SiphonFlow.Cell.RECEIVER : SiphonFlow.Cell.BLOCKED;
			});
			outlet.ifPresent(at -> {
				BlockState oldFar = world.getBlockState(at);
				if (oldFar.is(SiphonBlocks.SPRINKLER)) {
					// A sprinkler takes a single bucket of water.
					BlockState newNear = withContents(state, new SiphonFlow.Store(nearContents.buckets() == 1 ? SiphonFlow.Fluid.EMPTY : SiphonFlow.Fluid.WATER, nearContents.buckets() - 1));
					// UPDATE_CLIENTS updates clients without notifying neighbours. Neighbours are notified
					// only after both writes succeed.
					if (world.setBlock(pos, newNear, Block.UPDATE_CLIENTS)) {
						// If the sprinkler cannot be filled, the withdrawal is rolled back.
						if (world.setBlock(at, oldFar.setValue(CopperSprinklerBlock.FILLED, true), Block.UPDATE_CLIENTS)) {
							world.scheduleTick(at, SiphonBlocks.SPRINKLER, 100);
							world.updateNeighborsAt(pos, this);
						} else {
							// The rollback restores the original state with client-only flags, so
							// neighbours never observe the withdrawn state.
							world.setBlock(pos, state, Block.UPDATE_CLIENTS);
						}
					}
					return;
				}
				SiphonFlow.Store farContents = contents(oldFar);
				// orElseThrow relies on the predicate having just found a transfer present for
				// this same cell and contents within the same tick.
				SiphonFlow.Transfer transfer = SiphonFlow.transfer(nearContents, farContents).orElseThrow();
				BlockState newNear = withContents(state, transfer.source());
				BlockState newFar = withContents(oldFar, transfer.destination());
				// If the receiving tank cannot be updated, the withdrawal is rolled back.
				if (world.setBlock(pos, newNear, Block.UPDATE_CLIENTS)) {
					if (world.setBlock(at, newFar, Block.UPDATE_CLIENTS)) {
						world.updateNeighborsAt(pos, this);
						world.updateNeighborsAt(at, this);
						// The receiving tank is woken so it can pass fluid on if its own valve is
						// open.
						wake(world, at, newFar);
					} else {
						world.setBlock(pos, state, Block.UPDATE_CLIENTS);
					}
				}
			});
		}
		// The state is read again because the writes above may have changed it; the tick
		// reschedules only while the block is still a tank, and a powered tank keeps polling so
		// flow resumes once the power is removed.
		BlockState again = world.getBlockState(pos);
		if (again.is(this)) {
			wake(world, pos, again);
		}
	}

}
