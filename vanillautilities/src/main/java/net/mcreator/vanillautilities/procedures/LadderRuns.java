/*
 * Holds the world-free rules for ladder runs. step picks up or down from the clicked face or the
 * pitch, and outward picks a horizontal facing. extend walks the column through an Access, so the
 * world checks and the placement stay with the caller.
 */
package net.mcreator.vanillautilities.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

public final class LadderRuns {
	/**
	 * Limits both the cells extend examines and the supply a placer may claim.
	 */
	public static final int MAX_STEPS = 256;

	public enum Cell {
		EXISTING,
		PLACEABLE,
		BLOCKED
	}

	public interface Access {
		Cell inspect(BlockPos pos);

		boolean place(BlockPos pos);
	}

	private LadderRuns() {
	}

	/**
	 * Skipped EXISTING cells still count toward MAX_STEPS; with supply 3 and cells EXISTING,
	 * PLACEABLE, PLACEABLE, BLOCKED, it places 2 ladders and returns 2.
	 */
	public static int extend(BlockPos start, int step, int supply, Access access) {
		if (step != -1 && step != 1)
			throw new IllegalArgumentException("Vertical step must be -1 or 1");
		int placed = 0;
		for (int i = 0; i < MAX_STEPS && placed < supply; i++) {
			var pos = start.offset(0, step * i, 0);
			var cell = access.inspect(pos);
			if (cell == Cell.BLOCKED)
				break;
			if (cell == Cell.EXISTING)
				continue;
			if (!access.place(pos))
				break;
			placed++;
		}
		return placed;
	}

	/**
	 * A top face goes down and a bottom face goes up; for a side face, negative pitch (looking up)
	 * gives 1 and any other pitch gives -1.
	 */
	public static int step(Direction face, float pitch) {
		if (face == Direction.UP)
			return -1;
		if (face == Direction.DOWN)
			return 1;
		return pitch < 0 ? 1 : -1;
	}

	/**
	 * Horizontal faces are returned as they are; for top and bottom hits, the side nearer the hit
	 * point wins, so offsets x=0.3, z=-0.1 give EAST.
	 */
	public static Direction outward(Direction face, BlockPos clicked, Vec3 hit,
			Direction fallback) {
		if (face.getAxis().isHorizontal())
			return face;
		double x = hit.x - (clicked.getX() + 0.5);
		double z = hit.z - (clicked.getZ() + 0.5);
		// Hit on a diagonal gives no clear side, so use the fallback
		if (Math.abs(Math.abs(x) - Math.abs(z)) < 1.0e-4)
			return fallback;
		if (Math.abs(x) > Math.abs(z))
			return x > 0 ? Direction.EAST : Direction.WEST;
		return z > 0 ? Direction.SOUTH : Direction.NORTH;
	}
}
