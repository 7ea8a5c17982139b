/*
 * Breaks the rest of a hammer area after one block is mined, for a server player still holding the
 * same tool. It takes the positions HammerMiningArea.neighbors gives for the mined block and the
 * player's facing and pitch. Each position is broken through the player's game mode, so drops and
 * durability follow the normal rules. A thread-local flag keeps those breaks from starting another
 * area pass.
 */
package net.mcreator.vanillautilities.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** Breaks the hammer area around a mined block with the held tool. */
public final class AreaMining {
	private static final ThreadLocal<Boolean> MINING = ThreadLocal.withInitial(() -> false);

	public static void execute(Entity entity, ItemStack tool, BlockPos center, TagKey<Block> mineable) {
		if (MINING.get() || !(entity instanceof ServerPlayer player) || player.isSpectator() || !player.mayBuild() || tool.isEmpty() || player.getMainHandItem() != tool)
			return;
		MINING.set(true);
		try {
			// Re-check after every block because breaking can destroy the tool or deplete durability.
			for (var pos : HammerMiningArea.neighbors(center, player.getDirection(), player.getXRot())) {
				if (tool.isEmpty() || player.getMainHandItem() != tool)
					break;
				ServerLevel level = player.level();
				if (!level.hasChunkAt(pos) || level.isOutsideBuildHeight(pos) || !level.getWorldBorder().isWithinBounds(pos) || !level.mayInteract(player, pos))
					continue;
				BlockState state = level.getBlockState(pos);
				// Skips blocks outside the given mineable tag, unbreakable ones with negative
				// destroy speed, and ones this tool would not get drops from.
				if (!state.is(mineable) || state.getDestroySpeed(level, pos) < 0 || !tool.isCorrectToolForDrops(state))
					continue;
				player.gameMode.destroyBlock(pos);
			}
		} finally {
			MINING.remove();
		}
	}
}
