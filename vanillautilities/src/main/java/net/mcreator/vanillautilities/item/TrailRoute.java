/*
 * Immutable value for one trail: a dimension id, up to CAPACITY block positions in walking order,
 * a mode and a cursor index into those points. record, toggle and advance each return a new route,
 * or this route when nothing changes, so callers detect progress with equals. While returning, the
 * cursor steps from the newest point down toward index 0. encode and decode round-trip a route
 * through NBT, with the points packed as longs.
 */
package net.mcreator.vanillautilities.item;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;

public record TrailRoute(String dimension, List<BlockPos> points, Mode mode, int cursor) {
	public static final int CAPACITY = 256;

	public enum Mode {
		RECORDING, RETURNING, PAUSED, FINISHED
	}

	public TrailRoute {
		// The copy is unmodifiable, so any change has to build a new list, as record does.
		points = List.copyOf(points);
	}

	public static TrailRoute start(String dimension, BlockPos pos) {
		return new TrailRoute(dimension, List.of(pos.immutable()), Mode.RECORDING, 0);
	}

	public TrailRoute record(BlockPos pos) {
		// Standing on the same block adds nothing, so a player who stands still does not fill the
		// route.
		if (mode != Mode.RECORDING || points.getLast().equals(pos))
			return this;
		if (points.size() == CAPACITY || points.getLast().distSqr(pos) > 1024) // Pause on a full route or a jump of more than 32 blocks.
			return new TrailRoute(dimension, points, Mode.PAUSED, points.size() - 1);
		var next = new ArrayList<>(points);
		next.add(pos.immutable());
		// The point that reaches CAPACITY also pauses recording, e.g. 255 points plus one gives
		// 256 and PAUSED.
		return new TrailRoute(dimension, next, next.size() == CAPACITY ? Mode.PAUSED : mode, next.size() - 1);
	}

	public TrailRoute toggle() {
		return switch (mode) {
			case RECORDING, PAUSED -> new TrailRoute(dimension, points, Mode.RETURNING, cursor);
			case RETURNING -> new TrailRoute(dimension, points, Mode.PAUSED, cursor);
			// A finished route stays finished; only a new route from start replaces it.
			case FINISHED -> this;
		};
	}

	public static boolean reached(BlockPos player, BlockPos point) {
		long x = (long) player.getX() - point.getX(), z = (long) player.getZ() - point.getZ();
		// A point counts as reached within one block up or down and within one horizontal step,
		// diagonals included: x² + z² ≤ 2 accepts (1, 1) but not (2, 0). Longs keep the squares
		// from overflowing.
		return Math.abs((long) player.getY() - point.getY()) <= 1 && x * x + z * z <= 2;
	}

	public TrailRoute advance(BlockPos pos) {
		if (mode != Mode.RETURNING)
			return this;
		int next = cursor;
		// Several points in a row can be passed at once when they all lie within reach of the same
		// block.
		while (next >= 0 && reached(pos, points.get(next)))
			next--;
		// Clearing index 0 ends the route as FINISHED with the cursor reset to 0.
		return next < 0 ? new TrailRoute(dimension, points, Mode.FINISHED, 0) : new TrailRoute(dimension, points, mode, next);
	}

	public CompoundTag encode() {
		var tag = new CompoundTag();
		tag.putString("dimension", dimension);
		tag.putString("mode", mode.name());
		tag.putInt("cursor", cursor);
		tag.putLongArray("points", points.stream().mapToLong(BlockPos::asLong).toArray());
		return tag;
	}

	public static Optional<TrailRoute> decode(CompoundTag tag) {
		Optional<String> dimension = tag.getString("dimension");
		Optional<long[]> packed = tag.getLongArray("points");
		Optional<Integer> cursor = tag.getInt("cursor");
		// This checks what the other methods index with: a point list that is non-empty and within
		// CAPACITY, a cursor inside it, and a parseable dimension.
		if (dimension.isEmpty() || Identifier.tryParse(dimension.get()) == null || packed.isEmpty() || cursor.isEmpty() || packed.get().length == 0 || packed.get().length > CAPACITY
				|| cursor.get() < 0 || cursor.get() >= packed.get().length)
			return Optional.empty();
		try {
			// A missing or unknown mode name makes valueOf throw IllegalArgumentException, which
			// is caught below.
			Mode mode = Mode.valueOf(tag.getString("mode").orElse(""));
			List<BlockPos> points = Arrays.stream(packed.get()).mapToObj(BlockPos::of).toList();
			for (BlockPos p : points)
				if (Math.abs((long) p.getX()) > 30_000_000 || Math.abs((long) p.getZ()) > 30_000_000)
					return Optional.empty(); // Reject points beyond the world's horizontal coordinate limit.
			return Optional.of(new TrailRoute(dimension.get(), points, mode, cursor.get()));
		} catch (IllegalArgumentException exception) {
			return Optional.empty();
		}
	}
}
