// Stand-in for Minecraft's IntTag: a saved int.
package net.minecraft.nbt;

import java.util.Optional;

public record IntTag(int value) implements Tag {
	public static IntTag valueOf(int v) { return new IntTag(v); }
	@Override public Tag copy() { return this; }
	@Override public Optional<Number> asNumber() { return Optional.of(value); }
}
