// Stand-in for Minecraft's IntegerProperty: the integers min..max.
package net.minecraft.world.level.block.state.properties;

import java.util.stream.IntStream;

public final class IntegerProperty extends Property<Integer> {
	private final int max;

	private IntegerProperty(String name, int min, int max) {
		super(name, IntStream.rangeClosed(min, max).boxed().toList());
		this.max = max;
	}

	public static IntegerProperty create(String name, int min, int max) {
		if (min < 0 || max <= min) throw new IllegalArgumentException("Bad range for " + name + ": " + min + ".." + max);
		return new IntegerProperty(name, min, max);
	}

	public int getMax() { return max; }

	@Override
	public String getName(Integer value) { return value.toString(); }
}
