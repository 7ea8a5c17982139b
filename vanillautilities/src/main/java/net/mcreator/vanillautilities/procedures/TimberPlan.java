/*
 * Plans which logs make up a tree by a breadth-first search from the broken base through
 * face-adjacent cells, using a caller-supplied inspector. Logs are returned lowest first. The
 * result is empty when the tree cannot be taken whole.
 */
package net.mcreator.vanillautilities.procedures;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public final class TimberPlan {
	public static final int MAX_LOGS = 64;

	public enum Cell {
		LOG,
		OTHER,
		UNLOADED
	}

	public static List<BlockPos> find(BlockPos base, Function<BlockPos, Cell> inspect) {
		Set<BlockPos> visited = new HashSet<>();
		List<BlockPos> logs = new ArrayList<>();
		ArrayDeque<BlockPos> queue = new ArrayDeque<>();
		visited.add(base);
		queue.add(base);
		while (!queue.isEmpty()) {
			BlockPos current = queue.removeFirst();
			for (Direction direction : Direction.values()) {
				BlockPos next = current.relative(direction);
				// The search never goes below the base, and the base itself is never inspected or
				// returned.
				if (next.getY() < base.getY() || !visited.add(next)) continue;
				Cell cell = inspect.apply(next);
				// Any unloaded cell cancels the whole plan.
				if (cell == Cell.UNLOADED) return List.of();
				if (cell != Cell.LOG) continue;
				if (Math.abs((long) next.getX() - base.getX()) > 6 || Math.abs((long) next.getZ() - base.getZ()) > 6
						|| (long) next.getY() - base.getY() > 31 || logs.size() >= MAX_LOGS - 1) return List.of();
				logs.add(next.immutable());
				queue.addLast(next);
			}
		}
		if (logs.size() < 2) return List.of();
		// Lower logs come first, and within a layer, logs nearer the base come first.
		logs.sort(Comparator.comparingInt(BlockPos::getY).thenComparingLong(pos -> pos.distManhattan(base)));
		return List.copyOf(logs);
	}
}
