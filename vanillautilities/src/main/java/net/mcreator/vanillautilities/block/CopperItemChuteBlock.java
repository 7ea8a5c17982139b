/*
 * A copper pipe variant that, every ten server ticks, pulls an item from a chest or barrel
 * directly above and routes it through connected chutes to a storage block that can take it. Each
 * chute has a ChuteBlockEntity holding an item filter, and the inlet and every chute on the route
 * must accept the stack. ChuteTransfer searches the route and picks the slot, while this class
 * tells it what each cell is. A redstone signal pauses a chute and also makes it block routing.
 * The use actions set, clear or show the filter.
 */
package net.mcreator.vanillautilities.block;

import java.util.Optional;

import net.mcreator.vanillautilities.block.entity.ChuteBlockEntity;
import net.mcreator.vanillautilities.procedures.ChuteTransfer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.phys.BlockHitResult;

public class CopperItemChuteBlock extends CopperPipeBlock implements EntityBlock {
	public CopperItemChuteBlock(Properties properties) {
		super(properties);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new ChuteBlockEntity(pos, state);
	}

	/**
	 * Drives the pipe's CONNECTIONS flags: a side connects if it faces another chute, a chest or a
	 * barrel.
	 */
	private static boolean connects(BlockState state) {
		return state.getBlock() instanceof CopperItemChuteBlock || state.is(Blocks.CHEST) || state.is(Blocks.BARREL);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		BlockState state = defaultBlockState();
		for (Direction direction : Direction.values())
			state = state.setValue(CONNECTIONS.get(direction), connects(context.getLevel().getBlockState(context.getClickedPos().relative(direction))));
		return state;
	}

	@Override
	protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction,
			BlockPos neighborPos, BlockState neighborState, RandomSource random) {
		// Recomputes only the side whose neighbor changed; the other flags stay as they were.
		return state.setValue(CONNECTIONS.get(direction), connects(neighborState));
	}

	@Override
	protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState previous, boolean moved) {
		if (!level.isClientSide())
			level.scheduleTick(pos, this, 10);
	}

	private static boolean loaded(Level level, BlockPos pos) {
		// Guards every block read so that lookups skip unloaded chunks, positions outside build
		// height and positions beyond the world border.
		return !level.isOutsideBuildHeight(pos) && level.hasChunkAt(pos) && level.getWorldBorder().isWithinBounds(pos);
	}

	private static boolean accessible(Level level, BlockPos pos) {
		// Containers that still hold an unrolled loot table, or that are locked, count as absent,
		// so the chute neither pulls from them nor fills them.
		return loaded(level, pos) && level.getBlockEntity(pos) instanceof RandomizableContainerBlockEntity be
				&& be.getLootTable() == null && !be.isLocked();
	}

	private static Container storage(Level level, BlockPos pos) {
		if (!accessible(level, pos))
			return null;

		BlockState state = level.getBlockState(pos);
		if (state.is(Blocks.BARREL))
			return (Container) level.getBlockEntity(pos);
		if (!state.is(Blocks.CHEST))
			return null;
		// A double chest is used only if its other half passes the same checks, so one locked or
		// loot-bearing half blocks the whole chest.
		if (state.getValue(ChestBlock.TYPE) != ChestType.SINGLE
				&& !accessible(level, pos.relative(ChestBlock.getConnectedDirection(state))))
			return null;
		return ChestBlock.getContainer((ChestBlock) state.getBlock(), state, level, pos, false);
	}

	@Override
	protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		// Rescheduled before any early return, so the ten-tick loop keeps running while the chute
		// is powered or has no source.
		level.scheduleTick(pos, this, 10);
		if (level.hasNeighborSignal(pos) || !(level.getBlockEntity(pos) instanceof ChuteBlockEntity inlet))
			return;

		Container source = storage(level, pos.above());
		if (source == null)
			return;

		// Slots are scanned in order, and a successful moveOne ends the tick. A stack with no
		// route or a failed move falls through to the next slot.
		for (int slot = 0; slot < source.getContainerSize(); slot++) {
			ItemStack stack = source.getItem(slot);
			if (stack.isEmpty() || !inlet.accepts(stack))
				continue;

			Optional<BlockPos> target = ChuteTransfer.receiver(pos, cell -> {
				if (!loaded(level, cell))
					return ChuteTransfer.Cell.BLOCKED;
				// Only this exact block counts as a chute. A powered chute, or one whose filter
				// rejects the stack, blocks the route instead of passing it on.
				if (level.getBlockState(cell).is(this)) {
					if (!level.hasNeighborSignal(cell)
							&& level.getBlockEntity(cell) instanceof ChuteBlockEntity chute
							&& chute.accepts(stack))
						return ChuteTransfer.Cell.CHUTE;
					return ChuteTransfer.Cell.BLOCKED;
				}
				Container destination = storage(level, cell);
				return destination != null && ChuteTransfer.slot(destination, stack) >= 0
						? ChuteTransfer.Cell.RECEIVER : ChuteTransfer.Cell.BLOCKED;
			});
			if (target.isPresent()) {
				// The receiver's container is looked up again because the search only returns a
				// position.
				Container destination = storage(level, target.get());
				if (destination != null && ChuteTransfer.moveOne(source, slot, destination))
					return;
			}
		}
	}

	@Override
	protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
			InteractionHand hand, BlockHitResult hit) {
		// Any non-empty item other than this chute's own block item sets the filter; holding the
		// chute item falls through to the default handling.
		if (!stack.isEmpty() && !(stack.getItem() instanceof BlockItem blockItem && blockItem.getBlock() == this)) {
			if (!canUse(player, level, pos))
				return InteractionResult.FAIL;
			if (!level.isClientSide() && level.getBlockEntity(pos) instanceof ChuteBlockEntity chute) {
				chute.filter(stack);
				player.sendOverlayMessage(Component.literal("Chute filter: ").append(stack.getHoverName()).append(" (exact item data)"));
			}
			return InteractionResult.SUCCESS;
		}
		return super.useItemOn(stack, state, level, pos, player, hand, hit);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		if (!canUse(player, level, pos)) return InteractionResult.FAIL;

		if (!level.isClientSide() && level.getBlockEntity(pos) instanceof ChuteBlockEntity chute) {
			// Sneaking with an empty hand clears the filter before the current one is reported.
			if (player.isSecondaryUseActive())
				chute.filter(ItemStack.EMPTY);
			ItemStack filter = chute.filter();
			player.sendOverlayMessage(filter.isEmpty() ? Component.literal("Chute: any item. Redstone pauses transfer.")
					: Component.literal("Chute filter: ").append(filter.getHoverName()));
		}
		return InteractionResult.SUCCESS;
	}

	private static boolean canUse(Player player, Level level, BlockPos pos) {
		return !player.isSpectator() && player.mayBuild() && level.mayInteract(player, pos);
	}
}
