// Stand-in for Minecraft's WorldBorder: a square around a centre.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;

public class WorldBorder {
	private double centerX, centerZ, size = 59999968;

	public double getMinX() { return centerX - size / 2; }
	public double getMaxX() { return centerX + size / 2; }
	public double getMinZ() { return centerZ - size / 2; }
	public double getMaxZ() { return centerZ + size / 2; }

	/** The block's square must overlap the inside. */
	public boolean isWithinBounds(BlockPos pos) { return pos.getX() + 1 > getMinX() && pos.getX() < getMaxX() && pos.getZ() + 1 > getMinZ() && pos.getZ() < getMaxZ(); }
	public boolean isWithinBounds(AABB box) { return box.maxX > getMinX() && box.minX < getMaxX() && box.maxZ > getMinZ() && box.minZ < getMaxZ(); }
}
