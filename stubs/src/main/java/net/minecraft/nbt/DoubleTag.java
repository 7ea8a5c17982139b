// Stand-in for Minecraft's DoubleTag: a saved double.
package net.minecraft.nbt;

import java.util.Optional;

public record DoubleTag(double value) implements Tag {
	public static DoubleTag valueOf(double v) { return new DoubleTag(v); }
	@Override public Tag copy() { return this; }
	@Override public Optional<Number> asNumber() { return Optional.of(value); }
}
