// Stand-in for Minecraft's BlockItem: an item that places its block where the player clicks.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.shapes.CollisionContext;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Item.Properties properties) {
		super(properties);
		this.block = block;
		BY_BLOCK.put(block, this);
	}

	public Block getBlock() { return block; }

	@Override
	public String getDescriptionId() { return itemDescription ? super.getDescriptionId() : block.getDescriptionId(); }

	@Override
	public InteractionResult useOn(UseOnContext context) { return place(new BlockPlaceContext(context)); }

	/** Places the block at the context's position: the state for placement must survive there and not hit entities; one item is spent. */
	public InteractionResult place(BlockPlaceContext context) {
		if (!context.canPlace()) return InteractionResult.FAIL;
		BlockState state = getPlacementState(context);
		if (state == null) return InteractionResult.FAIL;
		Level level = context.getLevel();
		BlockPos pos = context.getClickedPos();
		Player player = context.getPlayer();
		ItemStack stack = context.getItemInHand();
		if (!level.setBlock(pos, state, Block.UPDATE_ALL_IMMEDIATE)) return InteractionResult.FAIL;
		BlockState placed = level.getBlockState(pos);
		// Only setPlacedBy runs here; Minecraft also copies the stack's block entity data and
		// components and fires the placed-block criterion.
		if (placed.is(state.getBlock())) placed.getBlock().setPlacedBy(level, pos, placed, player, stack);
		SoundType sound = placed.getSoundType();
		// Fixed volume 1 and pitch 0.8; Minecraft uses the sound type's (volume + 1) / 2 and its
		// pitch times 0.8.
		level.playSound(player, pos, sound.getPlaceSound(), SoundSource.BLOCKS, 1.0F, 0.8F);
		level.gameEvent(GameEvent.BLOCK_PLACE, pos, GameEvent.Context.of(player, placed));
		stack.consume(1, player);
		return InteractionResult.SUCCESS;
	}

	protected BlockState getPlacementState(BlockPlaceContext context) {
		BlockState state = block.getStateForPlacement(context);
		if (state == null || !state.canSurvive(context.getLevel(), context.getClickedPos())) return null;
		Player player = context.getPlayer();
		var collision = player == null ? CollisionContext.empty() : CollisionContext.placementContext(player);
		return context.getLevel().isUnobstructed(state, context.getClickedPos(), collision) ? state : null;
	}
}
