/*
 * Harvests fully grown wheat, carrot, potato and beetroot crops with a scythe and replants each
 * one at age zero in place of breaking it. execute checks the clicked crop and the player's
 * rights, harvests that crop on the server, then walks the extra positions the tier yields. It
 * stops early once the held stack is empty or is no longer the same stack. harvestCrop computes
 * the drops, takes one replant seed, sets the new block, then sends the drops to storage or the
 * ground and wears the scythe.
 */
package net.mcreator.vanillautilities.procedures;

import java.util.List;

import net.mcreator.vanillautilities.item.ScytheTier;
import net.mcreator.vanillautilities.item.SeedSatchelItem;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.LevelEvent;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.gamerules.GameRules;

public class HarvestScytheUseProcedure {
	/**
	 * Callers that give no tier get the IRON tier's harvest positions.
	 */
	public static InteractionResult execute(UseOnContext context) {
		return execute(context, ScytheTier.IRON);
	}

	public static InteractionResult execute(UseOnContext context, ScytheTier tier) {
		var level = context.getLevel();
		var pos = context.getClickedPos();
		var state = level.getBlockState(pos);

		var seed = plantingItem(state);
		// PASS on anything but a listed crop at max age lets other use handlers take the click.
		if (seed == null || !(state.getBlock() instanceof CropBlock crop && crop.isMaxAge(state)))
			return InteractionResult.PASS;

		var player = context.getPlayer();
		if (player == null || player.isSpectator() || !player.mayBuild()
				|| !level.mayInteract(player, pos))
			return InteractionResult.FAIL;

		// The client only reports the click as consumed; all block and item changes happen on the
		// server.
		if (!(level instanceof ServerLevel serverLevel))
			return InteractionResult.CONSUME;

		// With the blockDrops game rule off, the harvest is refused rather than replanting with no
		// yield.
		if (!serverLevel.getGameRules().get(GameRules.BLOCK_DROPS))
			return InteractionResult.FAIL;

		var scythe = context.getItemInHand();
		// The clicked crop must harvest, with the missing-seed message allowed, before any
		// neighbour is tried; if it fails, nothing else is touched.
		if (!harvestCrop(serverLevel, pos, player, scythe, context, true))
			return InteractionResult.FAIL;

		for (var candidate : tier.harvestPositions(pos, context.getHorizontalDirection(),
				context.isSecondaryUseActive())) {
			// The clicked position was already harvested above, so it is skipped if the tier's
			// positions include it.
			if (candidate.equals(pos))
				continue;
			// Stop once the scythe broke or is no longer held
			if (scythe.isEmpty() || player.getItemInHand(context.getHand()) != scythe)
				break;
			// Unloaded or protected neighbours are skipped silently, and false suppresses repeated
			// missing-seed messages.
			if (serverLevel.hasChunkAt(candidate) && serverLevel.mayInteract(player, candidate))
				harvestCrop(serverLevel, candidate, player, scythe, context, false);
		}
		return InteractionResult.SUCCESS_SERVER;
	}

	private static boolean harvestCrop(ServerLevel serverLevel, BlockPos pos, Player player,
			ItemStack scythe, UseOnContext context, boolean showMissingSeed) {
		var state = serverLevel.getBlockState(pos);
		var expectedSeed = plantingItem(state);
		// Checked again for each position because neighbours come from the tier's shape and can be
		// any block.
		if (expectedSeed == null
				|| !(state.getBlock() instanceof CropBlock crop && crop.isMaxAge(state)))
			return false;

		// The scythe is passed as the tool, so the loot tables see it when the drops are computed.
		var drops = Block.getDrops(state, serverLevel, pos, null, player, scythe);
		// Replant from the drops first, then the inventory, then a seed satchel
		var replantSeed = findSeed(drops, expectedSeed);
		// Records that the seed will come from a player slot, which picks consume over a plain
		// shrink below.
		var fromInventory = replantSeed.isEmpty();
		if (fromInventory) {
			for (var slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
				var carried = player.getInventory().getItem(slot);
				if (carried.is(expectedSeed) && !carried.isEmpty()) {
					replantSeed = carried;
					break;
				}
			}
		}
		// The satchel is searched only when neither the drops nor the inventory held a seed.
		var seedSatchel = replantSeed.isEmpty()
				? SeedSatchelItem.findSeedSatchel(player, expectedSeed) : ItemStack.EMPTY;
		if (replantSeed.isEmpty() && seedSatchel.isEmpty()) {
			if (showMissingSeed)
				player.sendOverlayMessage(Component.translatable("message.vanilla_utilities.needs_seed"));
			return false;
		}

		var replanted = crop.getStateForAge(0);
		// UPDATE_ALL updates neighbours and clients. No seed is taken unless the replant actually
		// lands.
		if (!serverLevel.setBlock(pos, replanted, Block.UPDATE_ALL))
			return false;
		// Satchel seeds are kept for players with infinite materials.
		if (!seedSatchel.isEmpty()) {
			if (!player.hasInfiniteMaterials())
				SeedSatchelItem.consumeSeed(seedSatchel, expectedSeed);
			player.getInventory().setChanged();
		} else if (fromInventory) {
			replantSeed.consume(1, player);
			player.getInventory().setChanged();
		} else {
			// The seed comes out of the drop stack itself, so wheat that yields 1 wheat and 3
			// seeds leaves 1 wheat and 2 seeds to hand out.
			replantSeed.shrink(1);
		}

		// Each non-empty drop goes to HandcartHarvest.store, and whatever it returns is popped at
		// the crop's position.
		for (var drop : drops) {
			if (!drop.isEmpty()) {
				var remainder = HandcartHarvest.store(serverLevel, pos, player, drop);
				if (!remainder.isEmpty())
					Block.popResource(serverLevel, pos, remainder);
			}
		}
		// Block break particles and sound
		serverLevel.levelEvent(LevelEvent.PARTICLES_DESTROY_BLOCK, pos, Block.getId(state));
		serverLevel.gameEvent(GameEvent.BLOCK_CHANGE, pos, GameEvent.Context.of(player, replanted));
		// Costs one durability per crop harvested; if this breaks the scythe, the empty stack ends
		// the neighbour loop in execute.
		scythe.hurtAndBreak(1, player, context.getHand());
		return true;
	}

	/**
	 * Any other block, including other CropBlock types, gives null, which makes both execute and
	 * harvestCrop refuse it.
	 */
	private static Item plantingItem(BlockState state) {
		if (state.is(Blocks.WHEAT))
			return Items.WHEAT_SEEDS;
		if (state.is(Blocks.CARROTS))
			return Items.CARROT;
		if (state.is(Blocks.POTATOES))
			return Items.POTATO;
		if (state.is(Blocks.BEETROOTS))
			return Items.BEETROOT_SEEDS;
		return null;
	}

	/**
	 * Returns the drop stack itself, not a copy, so shrinking it removes the seed from the drops.
	 */
	private static ItemStack findSeed(List<ItemStack> drops, Item seed) {
		for (var drop : drops)
			if (drop.is(seed) && !drop.isEmpty())
				return drop;
		return ItemStack.EMPTY;
	}
}
