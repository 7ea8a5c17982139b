/*
 * Handles a sneaking use on a chest or barrel. With both hands empty it deposits matching items
 * through MatchingDeposit, and with a brush in the main hand it sorts the storage through
 * StorageSorting. deposit checks eligibility, reach and access, then resolves the container, which
 * is the combined one for a double chest. The client gets true with no change, and the server does
 * the work and reports it in an overlay message.
 */
package net.mcreator.vanillautilities.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.properties.ChestType;

public class QuickDepositProcedure {
	public static boolean eligible(Player player) {
		return !player.isSpectator() && player.mayBuild() && player.isSecondaryUseActive()
				&& player.getMainHandItem().isEmpty() && player.getOffhandItem().isEmpty();
	}

	/**
	 * Refuses block entities that still have a loot table set or that canOpen rejects for this
	 * player.
	 */
	private static boolean accessible(Level level, BlockPos pos, Player player) {
		return level.hasChunkAt(pos) && level.getWorldBorder().isWithinBounds(pos)
				&& level.mayInteract(player, pos)
				&& level.getBlockEntity(pos) instanceof RandomizableContainerBlockEntity storage
				&& storage.getLootTable() == null && storage.canOpen(player);
	}

	public static boolean deposit(Level level, BlockPos pos, Player player) {
		// Sneaking with a brush sorts the storage instead of depositing
		boolean sort = !player.isSpectator() && player.mayBuild()
				&& player.isSecondaryUseActive()
				&& player.getMainHandItem().is(Items.BRUSH);
		if (!sort && !eligible(player))
			return false;
		if (!player.isWithinBlockInteractionRange(pos, 0.0) || !accessible(level, pos, player))
			return false;
		var state = level.getBlockState(pos);
		Container storage;
		if (state.is(Blocks.CHEST)) {
			// Both halves of a double chest must pass the access checks before the combined
			// container is used.
			if (state.getValue(ChestBlock.TYPE) != ChestType.SINGLE && !accessible(level, pos
					.relative(ChestBlock.getConnectedDirection(state)), player))
				return false;
			var chest = (ChestBlock) state.getBlock();
			storage = ChestBlock.getContainer(chest, state, level, pos, false);
		} else if (state.is(Blocks.BARREL)) {
			storage = (Container) level.getBlockEntity(pos);
		} else {
			return false;
		}
		if (storage == null || !storage.stillValid(player))
			return false;
		if (level.isClientSide())
			return true;
		if (sort) {
			boolean changed = StorageSorting.sort(storage);
			// The brush wears only when sorting changed something and the player lacks infinite
			// materials.
			if (changed && !player.hasInfiniteMaterials())
				player.getMainHandItem().hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
			// Sends the changed slots of the player's open menu to the client.
			player.containerMenu.broadcastChanges();
			player.sendOverlayMessage(Component.translatable(changed
					? "message.vanilla_utilities.sort.done"
					: "message.vanilla_utilities.sort.unchanged"));
			return true;
		}
		int moved = MatchingDeposit.transfer(player.getInventory(), storage);
		player.containerMenu.broadcastChanges();
		// The number of items moved is passed to the message as its argument.
		player.sendOverlayMessage(Component.translatable(moved == 0
				? "message.vanilla_utilities.deposit.none"
				: "message.vanilla_utilities.deposit.done", moved));
		return true;
	}
}
