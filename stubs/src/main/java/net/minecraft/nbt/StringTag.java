// Stand-in for Minecraft's StringTag: a saved string.
package net.minecraft.nbt;

import java.util.Optional;

public record StringTag(String value) implements Tag {
	public static StringTag valueOf(String v) { return new StringTag(v); }
	@Override public Tag copy() { return this; }
	@Override public Optional<String> asString() { return Optional.of(value); }
}
