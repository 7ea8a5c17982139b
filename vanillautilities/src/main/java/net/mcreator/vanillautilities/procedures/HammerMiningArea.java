package net.mcreator.vanillautilities.procedures;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/** The 3x3 plane that hammers and excavator shovels mine, chosen by the player's look. */
public final class HammerMiningArea {
	// Pitches steeper than this, up or down, count as looking at a floor or ceiling.
	private static final float STEEP = 45.0F;

	// The eight positions around center, in the plane across the facing unless the look is steep.
	public static List<BlockPos> neighbors(BlockPos center, Direction facing, float xRot) {
		boolean flat = Math.abs(xRot) > STEEP;
		List<BlockPos> area = new ArrayList<>(8);
		for (int a = -1; a <= 1; a++)
			for (int b = -1; b <= 1; b++) {
				if (a == 0 && b == 0)
					continue;
				area.add(flat ? center.offset(a, 0, b) : facing.getAxis() == Direction.Axis.X ? center.offset(0, a, b) : center.offset(a, b, 0));
			}
		return area;
	}
}
