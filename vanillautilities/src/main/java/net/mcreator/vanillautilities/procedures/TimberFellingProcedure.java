/*
 * Fells a whole tree when a sneaking player without infinite materials breaks its bottom log with
 * an axe. After the break, TimberPlan finds the connected same-block logs, and a leaf check
 * rejects trees without natural leaves. Each planned log is then broken through the player's game
 * mode. A thread-local flag stops those breaks from starting another felling.
 */
package net.mcreator.vanillautilities.procedures;

import java.util.HashSet;
import java.util.List;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class TimberFellingProcedure {
	/**
	 * Set only during the felling loop, because the breaks it makes raise the same event again and
	 * must be ignored.
	 */
	private static final ThreadLocal<Boolean> FELLING = ThreadLocal.withInitial(() -> false);

	public TimberFellingProcedure() {
		PlayerBlockBreakEvents.AFTER.register(TimberFellingProcedure::afterBreak);
	}

	public static boolean isTrunk(BlockState state) {
		String name = BuiltInRegistries.BLOCK.getKey(state.getBlock()).getPath();
		// Requires the log tag and a path ending in _log that is not stripped, so names like
		// oak_wood or stripped_oak_log do not qualify.
		return state.is(BlockTags.LOGS) && name.endsWith("_log") && !name.startsWith("stripped_");
	}

	private static void afterBreak(Level world, Player entity, BlockPos pos, BlockState original, BlockEntity blockEntity) {
		if (FELLING.get() || !(entity instanceof ServerPlayer player) || player.isSpectator() || player.hasInfiniteMaterials()
				|| !player.isShiftKeyDown() || !player.mayBuild() || !isTrunk(original)) return;
		ServerLevel level = player.level();
		ItemStack axe = player.getMainHandItem();
		// The broken block must sit on loaded dirt, so felling starts only from a cut at ground
		// level.
		if (axe.isEmpty() || !axe.is(ItemTags.AXES) || !level.hasChunkAt(pos.below()) || !level.getBlockState(pos.below()).is(BlockTags.DIRT)) return;
		List<BlockPos> logs = TimberPlan.find(pos, candidate -> {
			// Positions outside the build height or world border count as unloaded, which empties
			// the plan and cancels felling.
			if (level.isOutsideBuildHeight(candidate) || !level.getWorldBorder().isWithinBounds(candidate)) return TimberPlan.Cell.UNLOADED;
			if (!level.hasChunkAt(candidate)) return TimberPlan.Cell.UNLOADED;
			return level.getBlockState(candidate).is(original.getBlock()) ? TimberPlan.Cell.LOG : TimberPlan.Cell.OTHER;
		});
		if (logs.isEmpty() || !hasNaturalCrown(level, logs, original)) return;
		FELLING.set(true);
		try {
			for (BlockPos candidate : logs) {
				// Checked again before each log: an emptied axe stack, a swapped main-hand item,
				// released sneak, or a position now out of reach ends the felling.
				if (axe.isEmpty() || player.getMainHandItem() != axe || !player.isShiftKeyDown()
						|| !level.hasChunkAt(candidate) || !level.mayInteract(player, candidate)
						|| !level.getWorldBorder().isWithinBounds(candidate)) return;
				BlockState state = level.getBlockState(candidate);
				// Logs that changed in the meantime are skipped; a log that cannot be broken stops the felling
				if (state.is(original.getBlock()) && (state.getDestroySpeed(level, candidate) < 0 || !axe.isCorrectToolForDrops(state)
						|| !player.gameMode.destroyBlock(candidate))) return;
			}
		} finally {
			FELLING.remove();
		}
	}

	/**
	 * True once two distinct non-persistent leaves of the matching type lie within 2 blocks
	 * sideways and 0 to 2 blocks above any log in the top three layers. The leaf id swaps _log for
	 * _leaves, so oak_log looks for oak_leaves.
	 */
	private static boolean hasNaturalCrown(Level level, List<BlockPos> logs, BlockState trunk) {
		Identifier logId = BuiltInRegistries.BLOCK.getKey(trunk.getBlock());
		Identifier leafId = Identifier.fromNamespaceAndPath(logId.getNamespace(), logId.getPath().replace("_log", "_leaves"));
		int top = logs.stream().mapToInt(Vec3i::getY).max().orElse(Integer.MIN_VALUE);
		HashSet<BlockPos> found = new HashSet<>();
		for (BlockPos log : logs) {
			if (log.getY() < top - 2) continue;
			for (int x = -2; x <= 2; x++) {
				for (int y = 0; y <= 2; y++) {
					for (int z = -2; z <= 2; z++) {
						BlockPos candidate = log.offset(x, y, z);
						if (!level.hasChunkAt(candidate) || level.isOutsideBuildHeight(candidate)) continue;
						BlockState state = level.getBlockState(candidate);
						if (state.is(BlockTags.LEAVES)
								&& BuiltInRegistries.BLOCK.getKey(state.getBlock()).equals(leafId)
								&& state.hasProperty(BlockStateProperties.PERSISTENT)
								&& !state.getValue(BlockStateProperties.PERSISTENT)
								&& found.add(candidate) && found.size() >= 2) return true;
					}
				}
			}
		}
		return false;
	}
}
