// Stand-in for Minecraft's BlockPos: a block position, packable into a long, with neighbour helpers.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
	public static final BlockPos ZERO = new BlockPos(0, 0, 0);

	public BlockPos(int x, int y, int z) { super(x, y, z); }

	// Packing: 26 bits x, 26 bits z, 12 bits y (two's complement each).
	public static long asLong(int x, int y, int z) { return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | (long) y & 0xFFFL; }
	public static BlockPos of(long v) { return new BlockPos((int) (v >> 38), (int) (v << 52 >> 52), (int) (v << 26 >> 38)); }
	public long asLong() { return asLong(getX(), getY(), getZ()); }
	public static BlockPos containing(Vec3 v) { return containing(v.x, v.y, v.z); }
	public static BlockPos containing(double x, double y, double z) { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

	public BlockPos offset(int dx, int dy, int dz) { return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(getX() + dx, getY() + dy, getZ() + dz); }
	public BlockPos above() { return relative(Direction.UP); }
	public BlockPos above(int n) { return relative(Direction.UP, n); }
	public BlockPos below() { return relative(Direction.DOWN); }
	public BlockPos below(int n) { return relative(Direction.DOWN, n); }
	public BlockPos relative(Direction d) { return relative(d, 1); }
	public BlockPos relative(Direction d, int n) { return offset(d.getStepX() * n, d.getStepY() * n, d.getStepZ() * n); }
	public BlockPos immutable() { return this; }

	/** Every position of the box between two corners, x fastest, then y, then z (fresh positions). */
	public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
		int x0 = Math.min(a.getX(), b.getX()), y0 = Math.min(a.getY(), b.getY()), z0 = Math.min(a.getZ(), b.getZ());
		int x1 = Math.max(a.getX(), b.getX()), y1 = Math.max(a.getY(), b.getY()), z1 = Math.max(a.getZ(), b.getZ());
		// Builds a list of fresh positions; Minecraft's betweenClosed hands out one reused mutable
		// position, so callers there must call immutable() to keep one.
		List<BlockPos> out = new ArrayList<>();
		for (int z = z0; z <= z1; z++) for (int y = y0; y <= y1; y++) for (int x = x0; x <= x1; x++) out.add(new BlockPos(x, y, z));
		return out;
	}
}
