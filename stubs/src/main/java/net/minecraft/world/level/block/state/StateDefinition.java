// Stand-in for Minecraft's StateDefinition: the properties of a block (or fluid) and all its states.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.block.state.properties.Property;

public final class StateDefinition<O, S> {
	public interface Factory<O, S> { S create(O owner, StateDefinition<O, S> definition, int index); }

	final List<Property<?>> properties;
	final int[] strides;
	final List<S> states;

	private StateDefinition(O owner, List<Property<?>> properties, Factory<O, S> factory) {
		this.properties = List.copyOf(properties);
		strides = new int[properties.size()];
		int n = 1;
		for (int i = 0; i < strides.length; i++) { strides[i] = n; n *= properties.get(i).getPossibleValues().size(); }
		List<S> all = new ArrayList<>(n);
		for (int i = 0; i < n; i++) all.add(factory.create(owner, this, i));
		states = List.copyOf(all);
	}

	public S any() { return states.get(0); }
	public List<S> getPossibleStates() { return states; }

	public static class Builder<O, S> {
		private final O owner;
		private final List<Property<?>> properties = new ArrayList<>();

		public Builder(O owner) { this.owner = owner; }

		public Builder<O, S> add(Property<?>... added) {
			for (Property<?> p : added) {
				// Only duplicate names are rejected here. Minecraft's builder also rejects badly
				// formed property or value names and properties with fewer than two values.
				if (getName(p) != null) throw new IllegalArgumentException("Duplicate property " + p + " on " + owner);
				properties.add(p);
			}
			return this;
		}

		private Property<?> getName(Property<?> p) {
			for (Property<?> q : properties) if (q.getName().equals(p.getName())) return q;
			return null;
		}

		public StateDefinition<O, S> create(Factory<O, S> factory) { return new StateDefinition<>(owner, properties, factory); }
	}
}
