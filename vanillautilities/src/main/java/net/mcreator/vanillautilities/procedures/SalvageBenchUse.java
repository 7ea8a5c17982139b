/*
 * Turns a damaged, supported item held in the main hand into part of its material when a player
 * uses the salvage bench block. The first use shows a quote and stores a per-player preview. A
 * sneaking use within 100 ticks at the same bench, in the same dimension and with identical
 * equipment performs the swap. Before acting, the listener fires the block-use event again so
 * other handlers can claim or deny the interaction.
 */
package net.mcreator.vanillautilities.procedures;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.mcreator.vanillautilities.init.SalvageBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;

public final class SalvageBenchUse {
	/**
	 * Held weakly by player, so entries for players referenced nowhere else can be collected. A
	 * preview is replaced on each new preview and removed on completion or when the item has no
	 * quote.
	 */
	private static final Map<ServerPlayer, Preview> PREVIEWS = Collections.synchronizedMap(new WeakHashMap<>());
	/**
	 * True only while this listener fires the event again on the current thread, so its own nested
	 * call passes at once instead of recursing.
	 */
	private static final ThreadLocal<Boolean> CHECKING = ThreadLocal.withInitial(() -> false);

	/**
	 * Both stacks must hold exactly one item with equal item and components, so any component
	 * change between preview and confirmation cancels the confirmation.
	 */
	public static boolean sameEquipment(ItemStack expected, ItemStack actual) {
		return actual.getCount() == 1 && expected.getCount() == 1 && ItemStack.isSameItemSameComponents(expected, actual);
	}

	public SalvageBenchUse() {
		UseBlockCallback.EVENT.register((player, world, hand, hit) -> {
			if (CHECKING.get() || hand != InteractionHand.MAIN_HAND) return InteractionResult.PASS;
			if (!world.getBlockState(hit.getBlockPos()).is(SalvageBlocks.BENCH)) return InteractionResult.PASS;
			if (player.isSpectator() || !player.mayBuild() || !player.isWithinBlockInteractionRange(hit.getBlockPos(), 0) || !world.mayInteract(player, hit.getBlockPos()))
				return InteractionResult.FAIL;
			ItemStack stack = player.getMainHandItem();
			// Items with no rule that cannot take damage pass to other handlers. An empty hand
			// continues so the instructions message can be shown.
			if (!stack.isEmpty() && !SalvageRules.rules().containsKey(stack.getItem()) && !stack.isDamageableItem()) return InteractionResult.PASS;
			if (world.isClientSide()) return InteractionResult.SUCCESS;
			if (!(player instanceof ServerPlayer sp)) return InteractionResult.FAIL;
			// The 6-tick cooldown set after a preview or salvage swallows quick repeat clicks.
			if (sp.getCooldowns().isOnCooldown(stack)) return InteractionResult.SUCCESS;
			ItemStack held = stack.copy();
			// Give the other listeners a chance to claim or deny the interaction first
			CHECKING.set(true);
			try {
				// Any result other than PASS means another handler took or refused the use, so
				// salvage is refused.
				if (UseBlockCallback.EVENT.invoker().interact(sp, world, hand, hit) != InteractionResult.PASS) return InteractionResult.FAIL;
			} finally {
				CHECKING.remove();
			}
			// The nested handlers may have removed the bench or changed the hand, so both are
			// checked again against the snapshot.
			if (!world.getBlockState(hit.getBlockPos()).is(SalvageBlocks.BENCH)
					|| !ItemStack.isSameItemSameComponents(held, sp.getMainHandItem()) || held.getCount() != sp.getMainHandItem().getCount())
				return InteractionResult.FAIL;
			var quote = SalvageRules.quote(stack);
			if (quote.isEmpty()) {
				PREVIEWS.remove(sp);
				// An item with a rule that still yields nothing is reported as worn. This also
				// covers stacks of more than one, which quote rejects.
				sp.sendOverlayMessage(
						Component.translatable(stack.isEmpty() ? "message.vanilla_utilities.salvage.instructions" :
								SalvageRules.rules().containsKey(stack.getItem()) ? "message.vanilla_utilities.salvage.worn" :
										"message.vanilla_utilities.salvage.unsupported"));
				return InteractionResult.SUCCESS_SERVER;
			}
			String dimension = world.dimension().identifier().toString();
			Preview preview = PREVIEWS.get(sp);
			// Expiry is inclusive: a preview made at game time 1000 still confirms on tick 1100.
			boolean confirmed = sp.isShiftKeyDown() && preview != null && preview.expires >= world.getGameTime()
					&& preview.pos.equals(hit.getBlockPos()) && preview.dimension.equals(dimension) && sameEquipment(preview.equipment, stack);
			if (!confirmed) {
				// Any unconfirmed use, including a sneaking one that does not match, starts a
				// fresh 100-tick preview.
				PREVIEWS.put(sp, new Preview(hit.getBlockPos().immutable(), dimension, stack.copy(), world.getGameTime() + 100));
				sp.sendOverlayMessage(Component.translatable("message.vanilla_utilities.salvage.preview", stack.getHoverName(), quote.get().count(),
						SalvageRules.output(quote.get()).getHoverName()));
				sp.getCooldowns().addCooldown(stack, 6);
				return InteractionResult.SUCCESS_SERVER;
			}
			ItemStack output = SalvageRules.output(quote.get());
			// An oversized result is refused and the preview is kept, so the item is not lost.
			if (output.getCount() > output.getMaxStackSize()) return InteractionResult.FAIL;
			PREVIEWS.remove(sp);
			sp.setItemInHand(hand, output);
			sp.getInventory().setChanged();
			// Marking the inventory changed and broadcasting the menu pushes the new hand item to
			// the client.
			sp.containerMenu.broadcastChanges();
			sp.getCooldowns().addCooldown(output, 6);
			world.playSound(null, hit.getBlockPos(), SoundEvents.GRINDSTONE_USE, SoundSource.BLOCKS, 0.6F, 1.0F);
			sp.sendOverlayMessage(Component.translatable("message.vanilla_utilities.salvage.done", output.getCount(), output.getHoverName()));
			return InteractionResult.SUCCESS_SERVER;
		});
	}

	private record Preview(BlockPos pos, String dimension, ItemStack equipment, long expires) {
	}
}
