/*
 * Builder's wrench: a click changes the clicked block's state through WrenchAdjustments, passing
 * whether the player is sneaking, and stores the change on the stack for one undo. Use in the air
 * restores the recorded earlier state if the block still matches the recorded one. Both paths
 * validate permission and placement on the server, send an overlay message and spend one
 * durability. On the client, useOn and use return CONSUME once the checks that can run there pass.
 */
package net.mcreator.vanillautilities.item;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.shapes.CollisionContext;

public class BuildersWrenchItem extends Item {
	/**
	 * Custom-data key holding the encoded WrenchUndo for the most recent adjustment.
	 */
	private static final String UNDO_KEY = "vanilla_utilities_wrench_undo";

	public BuildersWrenchItem(Item.Properties properties) {
		super(properties
				.durability(384)
				.repairable(Items.COPPER_INGOT)
				.component(DataComponents.LORE, new ItemLore(List.of(
						Component.translatable("tooltip.vanilla_utilities.builders_wrench.rotate"),
						Component.translatable("tooltip.vanilla_utilities.builders_wrench.flip"),
						Component.translatable("tooltip.vanilla_utilities.builders_wrench.undo")
				))));
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		Player player = context.getPlayer();
		Level level = context.getLevel();
		BlockPos pos = context.getClickedPos();
		if (!canAdjust(level, player, pos))
			return InteractionResult.FAIL;
		BlockState before = level.getBlockState(pos);
		BlockState adjusted = WrenchAdjustments.adjust(before, context.isSecondaryUseActive());
		// adjust returns the same instance when it has no change for this block, so an identity
		// check detects unsupported blocks.
		if (adjusted == before) {
			if (!level.isClientSide())
				player.sendOverlayMessage(Component.translatable(
						"message.vanilla_utilities.wrench.unsupported"));
			return InteractionResult.FAIL;
		}
		if (level.isClientSide())
			return InteractionResult.CONSUME;
		// The neighbour-shape update can alter the new state, so isAdjustment is checked again on
		// the result before anything is placed.
		adjusted = Block.updateFromNeighbourShapes(adjusted, level, pos);
		if (!WrenchAdjustments.isAdjustment(before, adjusted) || !canPlace(level, player, pos, adjusted)) {
			player.sendOverlayMessage(Component.translatable("message.vanilla_utilities.wrench.blocked"));
			return InteractionResult.FAIL;
		}
		if (!level.setBlock(pos, adjusted, Block.UPDATE_ALL))
			return InteractionResult.FAIL;
		// The state is read back because the level may store something other than the requested
		// state.
		BlockState actual = level.getBlockState(pos);
		ItemStack wrench = context.getItemInHand();
		// Undo is recorded only when the stored state is still a valid adjustment of the original;
		// otherwise the old undo is cleared so it cannot revert an unrelated block.
		if (WrenchAdjustments.isAdjustment(before, actual)) {
			CompoundTag tag = wrench.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
			tag.put(UNDO_KEY, new WrenchUndo(level.dimension().identifier().toString(), pos.immutable(),
					before, actual).encode());
			wrench.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
		} else
			clearUndo(wrench);
		finish(level, player, wrench, context.getHand(), pos, actual);
		player.sendOverlayMessage(Component.translatable("message.vanilla_utilities.wrench.adjusted"));
		return InteractionResult.SUCCESS_SERVER;
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		if (player.isSpectator() || !player.mayBuild())
			return InteractionResult.FAIL;
		ItemStack wrench = player.getItemInHand(hand);
		// Empty when the stack has no undo tag or decode rejects it.
		Optional<WrenchUndo> data = wrench.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)
				.copyTag().getCompound(UNDO_KEY).flatMap(WrenchUndo::decode);
		if (data.isEmpty())
			return fail(level, player, "no_undo");
		WrenchUndo undo = data.get();
		BlockPos pos = undo.position();
		if (!undo.dimension().equals(level.dimension().identifier().toString()))
			return fail(level, player, "wrong_dimension");
		if (!canAdjust(level, player, pos))
			return fail(level, player, "out_of_reach");
		// Undo applies only if the block still holds the state the wrench left, so a later edit by
		// anyone blocks it.
		if (!undo.matches(level.dimension().identifier().toString(), level.getBlockState(pos)))
			return fail(level, player, "changed");
		if (level.isClientSide())
			return InteractionResult.CONSUME;
		// Refused when neighbour updates would change the recorded state, so the restored block is
		// exactly the one recorded.
		BlockState restored = Block.updateFromNeighbourShapes(undo.before(), level, pos);
		if (restored != undo.before() || !canPlace(level, player, pos, restored))
			return fail(level, player, "blocked");
		if (!level.setBlock(pos, restored, Block.UPDATE_ALL))
			return InteractionResult.FAIL;
		// One undo per adjustment: the record is cleared once used.
		clearUndo(wrench);
		finish(level, player, wrench, hand, pos, restored);
		player.sendOverlayMessage(Component.translatable("message.vanilla_utilities.wrench.undone"));
		return InteractionResult.SUCCESS_SERVER;
	}

	private static boolean canAdjust(Level level, Player player, BlockPos pos) {
		// A null player fails this check, so useOn rejects clicks without a player.
		return player != null && !player.isSpectator() && player.mayBuild()
				&& player.isWithinBlockInteractionRange(pos, 0) && level.hasChunkAt(pos)
				&& level.getWorldBorder().isWithinBounds(pos) && level.mayInteract(player, pos);
	}

	/**
	 * Block-entity states are refused, and the new state must survive in place without colliding
	 * with entities.
	 */
	private static boolean canPlace(Level level, Player player, BlockPos pos, BlockState state) {
		return !state.hasBlockEntity() && state.canSurvive(level, pos)
				&& level.isUnobstructed(state, pos, CollisionContext.placementContext(player));
	}

	private static void clearUndo(ItemStack wrench) {
		CompoundTag tag = wrench.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		tag.remove(UNDO_KEY);
		wrench.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
	}

	private void finish(Level level, Player player, ItemStack wrench, InteractionHand hand, BlockPos pos,
			BlockState state) {
		// A null player makes the sound audible to everyone nearby, including the user.
		level.playSound(null, pos, state.getSoundType().getPlaceSound(), SoundSource.BLOCKS, 0.5F, 1.15F);
		level.gameEvent(GameEvent.BLOCK_CHANGE, pos, GameEvent.Context.of(player, state));
		player.awardStat(Stats.ITEM_USED.get(this));
		// Each adjustment or undo costs one durability point.
		wrench.hurtAndBreak(1, player, hand);
	}

	private static InteractionResult fail(Level level, Player player, String reason) {
		// The message is sent only on the server; both sides return FAIL.
		if (!level.isClientSide())
			player.sendOverlayMessage(Component.translatable("message.vanilla_utilities.wrench." + reason));
		return InteractionResult.FAIL;
	}
}
