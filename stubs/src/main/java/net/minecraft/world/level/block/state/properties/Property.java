// Stand-in for Minecraft's block state Property: a name and a fixed, ordered list of values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public abstract class Property<T extends Comparable<T>> {
	private final String name;
	private final List<T> values;

	protected Property(String name, List<T> values) {
		this.name = name;
		this.values = List.copyOf(values);
	}

	public String getName() { return name; }
	public List<T> getPossibleValues() { return values; }
	public abstract String getName(T value);

	@Override
	public String toString() { return name; }
}
