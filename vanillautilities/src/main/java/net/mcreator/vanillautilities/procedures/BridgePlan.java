/*
 * Plans a straight bridge between two pillar positions at the same height on a shared X or Z line.
 * between returns the positions strictly between them as the deck, or empty when the pair cannot
 * be bridged. planks gives one plank per deck block, and string gives two per deck block.
 */
package net.mcreator.vanillautilities.procedures;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/** Two selected same-height pillars and planks only in the spaces between them. */
public record BridgePlan(BlockPos start, BlockPos end, Direction direction, List<BlockPos> deck) {
	public static final int MAX_LENGTH = 16;

	public BridgePlan {
		start = start.immutable();
		end = end.immutable();
		deck = List.copyOf(deck);
	}

	public int planks() {
		return deck.size();
	}

	public int string() {
		return deck.size() * 2;
	}

	public static Optional<BridgePlan> between(BlockPos start, BlockPos end) {
		long deltaX = (long) end.getX() - start.getX();
		long deltaZ = (long) end.getZ() - start.getZ();
		long distance = Math.abs(deltaX) + Math.abs(deltaZ);
		// Rejects different heights, diagonal pairs, neighbours (distance 1) and gaps longer than
		// 16 deck blocks; for example start x=0 and end x=17 gives distance 17 and a 16-block
		// deck.
		if (start.getY() != end.getY() || deltaX != 0 && deltaZ != 0 || distance < 2 || distance > MAX_LENGTH + 1)
			return Optional.empty();
		var direction = deltaX > 0 ? Direction.EAST : deltaX < 0 ? Direction.WEST : deltaZ > 0 ? Direction.SOUTH : Direction.NORTH;
		var deck = new ArrayList<BlockPos>();
		for (int step = 1; step < distance; step++)
			deck.add(start.relative(direction, step));
		return Optional.of(new BridgePlan(start, end, direction, deck));
	}
}
