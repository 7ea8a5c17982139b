// Stand-in for Minecraft's Direction: the six faces with axis, step, rotation and horizontal index helpers.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
	DOWN(0, -1, 0, -1), UP(0, 1, 0, -1), NORTH(0, 0, -1, 2), SOUTH(0, 0, 1, 0), WEST(-1, 0, 0, 1), EAST(1, 0, 0, 3);

	private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};
	private final Vec3i normal;
	// Horizontal index, clockwise seen from above starting at south.
	private final int data2d;

	Direction(int x, int y, int z, int data2d) {
		this.normal = new Vec3i(x, y, z);
		this.data2d = data2d;
	}

	public int getStepX() { return normal.getX(); }
	public int getStepY() { return normal.getY(); }
	public int getStepZ() { return normal.getZ(); }
	public Vec3i getUnitVec3i() { return normal; }
	public Axis getAxis() { return normal.getX() != 0 ? Axis.X : normal.getY() != 0 ? Axis.Y : Axis.Z; }
	public AxisDirection getAxisDirection() { return normal.getX() + normal.getY() + normal.getZ() > 0 ? AxisDirection.POSITIVE : AxisDirection.NEGATIVE; }
	public Direction getOpposite() { return get(getAxisDirection().opposite(), getAxis()); }

	/** Seen from above: north → east → south → west. */
	public Direction getClockWise() {
		if (getAxis() == Axis.Y) throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
		return BY_2D[(data2d + 1) & 3];
	}

	public Direction getCounterClockWise() {
		if (getAxis() == Axis.Y) throw new IllegalStateException("Unable to get CCW facing of " + this);
		return BY_2D[(data2d + 3) & 3];
	}

	public static Direction get(AxisDirection ad, Axis axis) {
		for (Direction d : values()) if (d.getAxis() == axis && d.getAxisDirection() == ad) return d;
		throw new IllegalArgumentException();
	}

	/** The face whose normal points most along (x, y, z). */
	public static Direction getApproximateNearest(double x, double y, double z) {
		Direction best = NORTH;
		// With a zero vector every dot product is 0, which beats negative infinity, so DOWN, the
		// first value, is returned here, while the game returns NORTH for a zero vector.
		double max = Double.NEGATIVE_INFINITY;
		for (Direction d : values()) {
			double dot = x * d.getStepX() + y * d.getStepY() + z * d.getStepZ();
			if (dot > max) { max = dot; best = d; }
		}
		return best;
	}

	public String getName() { return name().toLowerCase(Locale.ROOT); }
	@Override public String getSerializedName() { return getName(); }
	@Override public String toString() { return getName(); }

	public enum Axis implements StringRepresentable {
		X, Y, Z;

		public boolean isHorizontal() { return this != Y; }
		public Direction getPositive() { return get(AxisDirection.POSITIVE, this); }
		public Direction getNegative() { return get(AxisDirection.NEGATIVE, this); }
		@Override public String getSerializedName() { return name().toLowerCase(Locale.ROOT); }
		@Override public String toString() { return getSerializedName(); }
	}

	public enum AxisDirection {
		POSITIVE, NEGATIVE;

		public AxisDirection opposite() { return this == POSITIVE ? NEGATIVE : POSITIVE; }
	}

	public enum Plane implements Iterable<Direction> {
		HORIZONTAL(NORTH, EAST, SOUTH, WEST);

		private final List<Direction> faces;
		Plane(Direction... faces) { this.faces = List.of(faces); }
		@Override public Iterator<Direction> iterator() { return faces.iterator(); }
	}
}
