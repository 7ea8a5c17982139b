// Stand-in for Minecraft's StateHolder: a canonical state, one per combination of property values.
package net.minecraft.world.level.block.state;

import java.util.StringJoiner;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class StateHolder<O, S> {
	protected final O owner;
	private final StateDefinition<O, S> definition;
	private final int index;

	protected StateHolder(O owner, StateDefinition<O, S> definition, int index) {
		this.owner = owner;
		this.definition = definition;
		this.index = index;
	}

	private int slot(Property<?> property) {
		int i = definition.properties.indexOf(property);
		if (i < 0) throw new IllegalArgumentException("Cannot use property " + property + " on " + owner);
		return i;
	}

	private int digit(int i) { return index / definition.strides[i] % definition.properties.get(i).getPossibleValues().size(); }

	public <T extends Comparable<T>> T getValue(Property<T> property) {
		return property.getPossibleValues().get(digit(slot(property)));
	}

	public <T extends Comparable<T>, V extends T> S setValue(Property<T> property, V value) {
		int i = slot(property), v = property.getPossibleValues().indexOf(value);
		if (v < 0) throw new IllegalArgumentException("Cannot set " + property + " to " + value + " on " + owner);
		return definition.states.get(index + (v - digit(i)) * definition.strides[i]);
	}

	public <T extends Comparable<T>> S cycle(Property<T> property) {
		int i = slot(property), n = property.getPossibleValues().size(), d = digit(i);
		return definition.states.get(index + ((d + 1) % n - d) * definition.strides[i]);
	}

	public boolean hasProperty(Property<?> property) { return definition.properties.contains(property); }

	@Override
	public String toString() {
		StringJoiner j = new StringJoiner(",", "[", "]");
		// Properties are listed in the order they were added to the builder, whereas Minecraft
		// lists them sorted by name.
		for (int i = 0; i < definition.properties.size(); i++) j.add(definition.properties.get(i).getName() + "=" + name(definition.properties.get(i)));
		return owner + (definition.properties.isEmpty() ? "" : j.toString());
	}

	private <T extends Comparable<T>> String name(Property<T> p) { return p.getName(getValue(p)); }
}
