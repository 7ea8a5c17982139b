/*
 * Extends an ore break by a sneaking, non-creative player holding a suitable pickaxe to the
 * connected ore of the same kind. Constructing an instance registers afterBreak as a block-break
 * callback. That callback picks the ore group with family, collects matching neighbours with
 * connected, and breaks them one by one through the player's game mode until one fails. While that
 * loop runs, a thread-local flag is set, so the break events raised by those follow-up breaks do
 * not start another vein.
 */
package net.mcreator.vanillautilities.procedures;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.mcreator.vanillautilities.item.MiningHammerItem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class VeinMiningProcedure {
	/**
	 * Counts the block the player broke, so connected returns at most 31 extra positions.
	 */
	public static final int MAX_BLOCKS = 32;

	private static final ThreadLocal<Boolean> MINING = ThreadLocal.withInitial(() -> false);

	/**
	 * Each set is one vein kind, so stone and deepslate variants of an ore join into a single
	 * vein, while each nether ore only joins itself.
	 */
	private static final List<Set<Block>> FAMILIES = List.of(Set.of(Blocks.COAL_ORE, Blocks.DEEPSLATE_COAL_ORE),
			Set.of(Blocks.IRON_ORE, Blocks.DEEPSLATE_IRON_ORE), Set.of(Blocks.COPPER_ORE, Blocks.DEEPSLATE_COPPER_ORE),
			Set.of(Blocks.GOLD_ORE, Blocks.DEEPSLATE_GOLD_ORE), Set.of(Blocks.REDSTONE_ORE, Blocks.DEEPSLATE_REDSTONE_ORE),
			Set.of(Blocks.LAPIS_ORE, Blocks.DEEPSLATE_LAPIS_ORE), Set.of(Blocks.DIAMOND_ORE, Blocks.DEEPSLATE_DIAMOND_ORE),
			Set.of(Blocks.EMERALD_ORE, Blocks.DEEPSLATE_EMERALD_ORE), Set.of(Blocks.NETHER_GOLD_ORE),
			Set.of(Blocks.NETHER_QUARTZ_ORE), Set.of(Blocks.ANCIENT_DEBRIS));

	/**
	 * An empty set means the block is not part of any vein and stops afterBreak early.
	 */
	public static Set<Block> family(BlockState state) {
		for (Set<Block> family : FAMILIES)
			if (family.contains(state.getBlock()))
				return family;
		return Set.of();
	}

	/**
	 * Breadth-first search over the six face neighbours, so nearer blocks come first in the
	 * result. The origin is marked visited but never added. The search stops once 31 matches are
	 * found: the inner check ends the neighbour loop and the outer condition ends the queue loop.
	 */
	public static List<BlockPos> connected(BlockPos origin, Predicate<BlockPos> matches) {
		ArrayDeque<BlockPos> queue = new ArrayDeque<>();
		HashSet<BlockPos> visited = new HashSet<>();
		ArrayList<BlockPos> result = new ArrayList<>();
		queue.add(origin);
		visited.add(origin);
		while (!queue.isEmpty() && result.size() < MAX_BLOCKS - 1) {
			BlockPos pos = queue.removeFirst();
			for (Direction direction : Direction.values()) {
				BlockPos next = pos.relative(direction);
				// Positions that fail the test are still marked visited, so each position is
				// tested at most once.
				if (!visited.add(next) || !matches.test(next))
					continue;
				result.add(next.immutable());
				queue.addLast(next);
				if (result.size() == MAX_BLOCKS - 1)
					break;
			}
		}
		return List.copyOf(result);
	}

	public VeinMiningProcedure() {
		PlayerBlockBreakEvents.AFTER.register(VeinMiningProcedure::afterBreak);
	}

	private static void afterBreak(Level world, Player entity, BlockPos origin, BlockState original, BlockEntity blockEntity) {
		// Re-entry guard: the breaks made below fire this same callback again.
		if (MINING.get() || !(entity instanceof ServerPlayer player))
			return;
		if (player.isSpectator() || player.hasInfiniteMaterials() || !player.isShiftKeyDown() || !player.mayBuild())
			return;
		ItemStack pickaxe = player.getMainHandItem();
		// The correctness check uses the state that was just broken, because the origin no longer
		// holds ore.
		if (pickaxe.isEmpty() || !pickaxe.is(ItemTags.PICKAXES) || pickaxe.getItem() instanceof MiningHammerItem || !pickaxe.isCorrectToolForDrops(original))
			return;
		Set<Block> ores = family(original);
		if (ores.isEmpty())
			return;
		ServerLevel level = player.level();
		// The predicate checks chunk, height and border before reading a block state, so the
		// search reads no unloaded chunk.
		List<BlockPos> vein = connected(origin,
				pos -> level.hasChunkAt(pos) && !level.isOutsideBuildHeight(pos) && level.getWorldBorder().isWithinBounds(pos)
						&& ores.contains(level.getBlockState(pos).getBlock()));
		MINING.set(true);
		try {
			for (BlockPos pos : vein) {
				// Re-checked before every block: the pickaxe may break or be swapped mid-vein, or
				// the player may stop sneaking, and any of these ends the vein.
				if (pickaxe.isEmpty() || player.getMainHandItem() != pickaxe || !player.isShiftKeyDown() || !level.hasChunkAt(pos)
						|| !level.mayInteract(player, pos) || !level.getWorldBorder().isWithinBounds(pos))
					break;
				BlockState state = level.getBlockState(pos);
				// Blocks that changed since the scan are skipped
				if (!ores.contains(state.getBlock()))
					continue;
				// An unbreakable block (negative destroy speed), a wrong tool, or a refused
				// destroyBlock ends the whole vein instead of skipping that block.
				if (state.getDestroySpeed(level, pos) < 0 || !pickaxe.isCorrectToolForDrops(state) || !player.gameMode.destroyBlock(pos))
					break;
			}
		} finally {
			// remove() restores the initial false for this thread, even if a break throws.
			MINING.remove();
		}
	}
}
