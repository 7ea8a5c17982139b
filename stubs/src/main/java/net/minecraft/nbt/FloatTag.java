// Stand-in for Minecraft's FloatTag: a saved float.
package net.minecraft.nbt;

import java.util.Optional;

public record FloatTag(float value) implements Tag {
	public static FloatTag valueOf(float v) { return new FloatTag(v); }
	@Override public Tag copy() { return this; }
	@Override public Optional<Number> asNumber() { return Optional.of(value); }
}
