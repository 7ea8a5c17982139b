/*
 * Moves items through chutes one at a time. receiver walks chute cells from a start position to
 * find the nearest receiving block. slot picks where an item may go in a container. moveOne shifts
 * a single item between two containers using that slot. The caller supplies the cell classifier,
 * so the search reads no world state itself.
 */
package net.mcreator.vanillautilities.procedures;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** Item-movement rules for chutes. */
public final class ChuteTransfer {
	public enum Cell {
		BLOCKED, CHUTE, RECEIVER
	}

	/** Breadth-first search down and sideways through at most 32 chute cells for the first receiver. */
	public static Optional<BlockPos> receiver(BlockPos start, Function<BlockPos, Cell> cells) {
		var open = new ArrayDeque<BlockPos>();
		var seen = new HashSet<BlockPos>();
		open.add(start);
		seen.add(start);
		// Counts the start plus each queued chute; from 32 on, further chute cells are not queued,
		// but queued cells' neighbours are still checked for receivers. Upward steps are never
		// taken.
		int visited = 1;
		while (!open.isEmpty()) {
			var current = open.removeFirst();
			for (var direction : List.of(Direction.DOWN, Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST)) {
				var next = current.relative(direction);
				if (!seen.add(next))
					continue;
				var cell = cells.apply(next);
				if (cell == Cell.RECEIVER)
					return Optional.of(next);
				if (cell == Cell.CHUTE && visited < 32) {
					visited++;
					open.addLast(next.immutable());
				}
			}
		}
		return Optional.empty();
	}

	/** Two passes: stack onto existing items first, then use empty slots. */
	public static int slot(Container target, ItemStack source) {
		if (source.isEmpty())
			return -1;
		for (int pass = 0; pass < 2; pass++)
			for (int slot = 0; slot < target.getContainerSize(); slot++) {
				var old = target.getItem(slot);
				if (pass == 0 && old.isEmpty() || pass == 1 && !old.isEmpty())
					continue;
				if (!target.canPlaceItem(slot, source) || !old.isEmpty() && !ItemStack.isSameItemSameComponents(old, source))
					continue;
				// A slot is usable only while it holds fewer than the smaller of the item's and
				// the container's stack limit; 16 ender pearls against a limit of 16 counts as
				// full.
				if (old.getCount() < Math.min(source.getMaxStackSize(), target.getMaxStackSize(source)))
					return slot;
			}
		return -1;
	}

	public static boolean moveOne(Container source, int sourceSlot, Container destination) {
		// A move within the same container is refused.
		if (source == destination)
			return false;
		var original = source.getItem(sourceSlot);
		int target = slot(destination, original);
		if (target < 0)
			return false;
		// The destination slot becomes the same item with its old count plus one, which covers
		// both an empty slot (0+1) and a matching stack.
		var remaining = original.copy();
		remaining.shrink(1);
		var inserted = original.copyWithCount(destination.getItem(target).getCount() + 1);
		source.setItem(sourceSlot, remaining);
		destination.setItem(target, inserted);
		source.setChanged();
		destination.setChanged();
		return true;
	}
}
