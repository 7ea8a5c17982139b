/*
 * Models moving fluid one bucket at a time between tanks of up to 8 buckets, and finds where fluid
 * should go through a pipe network. The network is given as a lookup from position to cell kind.
 */
package net.mcreator.vanillautilities.procedures;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;

public final class SiphonFlow {
	public static final int CAPACITY = 8;
	public static final int MAX_PIPES = 64;

	public enum Fluid implements StringRepresentable {
		EMPTY,
		WATER,
		LAVA;

		@Override
		public String getSerializedName() {
			return name().toLowerCase(Locale.ROOT);
		}
	}

	public enum Cell {
		BLOCKED,
		PIPE,
		RECEIVER
	}

	public record Store(Fluid fluid, int buckets) {
		public Store {
			// A tank must hold 0 to CAPACITY buckets and be EMPTY exactly when it holds zero. The
			// middle != compares those two booleans.
			if (fluid == null || buckets < 0 || buckets > CAPACITY || buckets == 0 != (fluid == Fluid.EMPTY))
				throw new IllegalArgumentException("Invalid tank contents");
		}
	}

	public record Transfer(Store source, Store destination) {
	}

	public static Optional<Transfer> transfer(Store source, Store destination) {
		// For example, one water bucket moved into an empty tank leaves the source EMPTY with 0
		// and the target WATER with 1.
		if (source.buckets == 0 || destination.buckets == CAPACITY
				|| destination.fluid != Fluid.EMPTY && destination.fluid != source.fluid) return Optional.empty();
		return Optional.of(new Transfer(
				new Store(source.buckets == 1 ? Fluid.EMPTY : source.fluid, source.buckets - 1),
				new Store(source.fluid, destination.buckets + 1)));
	}

	public static Optional<BlockPos> receiver(BlockPos source, Function<BlockPos, Cell> cells) {
		ArrayDeque<BlockPos> queue = new ArrayDeque<>();
		HashSet<BlockPos> seen = new HashSet<>();
		queue.add(source);
		seen.add(source);
		int pipes = 0;
		while (!queue.isEmpty()) {
			BlockPos current = queue.removeFirst();
			// The search never steps upward, and it returns the first receiver in breadth-first
			// order.
			for (Direction direction : List.of(Direction.DOWN, Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST)) {
				BlockPos next = current.relative(direction);
				if (seen.contains(next)) continue;
				Cell cell = cells.apply(next);
				// A receiver counts only when reached through a pipe and strictly below the
				// source. Receivers are not marked seen, so another pipe can still reach them.
				if (cell == Cell.RECEIVER && !current.equals(source) && next.getY() < source.getY()) return Optional.of(next);
				if (cell != Cell.RECEIVER) seen.add(next);
				// Once 64 pipes are queued, further pipes are still marked seen but are not
				// explored.
				if (cell == Cell.PIPE && pipes < MAX_PIPES) {
					pipes++;
					queue.addLast(next.immutable());
				}
			}
		}
		return Optional.empty();
	}

	private SiphonFlow() {
	}
}
