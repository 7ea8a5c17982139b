// Stand-in for Minecraft's AABB: an axis-aligned box with move/inflate/intersect and ray clipping.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class AABB {
	public final double minX, minY, minZ, maxX, maxY, maxZ;

	public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
		minX = Math.min(x1, x2); minY = Math.min(y1, y2); minZ = Math.min(z1, z2);
		maxX = Math.max(x1, x2); maxY = Math.max(y1, y2); maxZ = Math.max(z1, z2);
	}

	public AABB(BlockPos p) { this(p.getX(), p.getY(), p.getZ(), p.getX() + 1, p.getY() + 1, p.getZ() + 1); }

	public Vec3 getCenter() { return new Vec3((minX + maxX) / 2, (minY + maxY) / 2, (minZ + maxZ) / 2); }
	public AABB move(double dx, double dy, double dz) { return new AABB(minX + dx, minY + dy, minZ + dz, maxX + dx, maxY + dy, maxZ + dz); }
	public AABB move(Vec3 v) { return move(v.x, v.y, v.z); }
	public AABB move(BlockPos p) { return move(p.getX(), p.getY(), p.getZ()); }
	public AABB inflate(double dx, double dy, double dz) { return new AABB(minX - dx, minY - dy, minZ - dz, maxX + dx, maxY + dy, maxZ + dz); }
	public AABB inflate(double d) { return inflate(d, d, d); }
	public AABB deflate(double d) { return inflate(-d); }

	public AABB expandTowards(double dx, double dy, double dz) {
		return new AABB(dx < 0 ? minX + dx : minX, dy < 0 ? minY + dy : minY, dz < 0 ? minZ + dz : minZ, dx > 0 ? maxX + dx : maxX, dy > 0 ? maxY + dy : maxY, dz > 0 ? maxZ + dz : maxZ);
	}

	public boolean intersects(double x1, double y1, double z1, double x2, double y2, double z2) { return minX < x2 && maxX > x1 && minY < y2 && maxY > y1 && minZ < z2 && maxZ > z1; }
	public boolean intersects(AABB o) { return intersects(o.minX, o.minY, o.minZ, o.maxX, o.maxY, o.maxZ); }
	public boolean contains(double x, double y, double z) { return x >= minX && x < maxX && y >= minY && y < maxY && z >= minZ && z < maxZ; }
	public boolean contains(Vec3 v) { return contains(v.x, v.y, v.z); }

	/** Slab test: the face where the segment from→to enters this box, with its fraction stored in t[0] if below t[0]; else null. */
	private Direction entryFace(Vec3 from, Vec3 to, double[] t) {
		double tmin = 0, tmax = 1;
		Direction face = null;
		double[] o = {from.x, from.y, from.z}, d = {to.x - from.x, to.y - from.y, to.z - from.z}, lo = {minX, minY, minZ}, hi = {maxX, maxY, maxZ};
		Direction.Axis[] axes = Direction.Axis.values();
		for (int i = 0; i < 3; i++) {
			if (Math.abs(d[i]) < 1.0E-12) {
				if (o[i] < lo[i] || o[i] > hi[i]) return null;
				continue;
			}
			double t1 = (lo[i] - o[i]) / d[i], t2 = (hi[i] - o[i]) / d[i];
			Direction f = d[i] > 0 ? axes[i].getNegative() : axes[i].getPositive();
			if (t1 > t2) { double s = t1; t1 = t2; t2 = s; }
			if (t1 > tmin) { tmin = t1; face = f; }
			tmax = Math.min(tmax, t2);
			if (tmin > tmax) return null;
		}
		if (face == null || tmin >= t[0]) return null;
		t[0] = tmin;
		return face;
	}

	/** Ray cast against boxes (local to pos): the nearest hit as a BlockHitResult, or null. */
	public static BlockHitResult clip(Iterable<AABB> boxes, Vec3 from, Vec3 to, BlockPos pos) {
		double[] t = {1};
		Direction face = null;
		for (AABB b : boxes) {
			Direction f = b.move(pos).entryFace(from, to, t);
			if (f != null) face = f;
		}
		return face == null ? null : new BlockHitResult(from.lerp(to, t[0]), face, pos, false);
	}

	/**
	 * Compares bounds with ==, so a box with a NaN bound never equals another and -0.0 matches
	 * 0.0; Minecraft's AABB compares each bound with Double.compare.
	 */
	@Override public boolean equals(Object o) { return o instanceof AABB b && b.minX == minX && b.minY == minY && b.minZ == minZ && b.maxX == maxX && b.maxY == maxY && b.maxZ == maxZ; }
	@Override public int hashCode() { return java.util.Objects.hash(minX, minY, minZ, maxX, maxY, maxZ); }
	@Override public String toString() { return "AABB[" + minX + ", " + minY + ", " + minZ + "] -> [" + maxX + ", " + maxY + ", " + maxZ + "]"; }
}
