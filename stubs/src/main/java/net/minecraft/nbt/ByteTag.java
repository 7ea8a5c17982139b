// Stand-in for Minecraft's ByteTag: a saved byte.
package net.minecraft.nbt;

import java.util.Optional;

public record ByteTag(byte value) implements Tag {
	public static ByteTag valueOf(byte v) { return new ByteTag(v); }
	@Override public Tag copy() { return this; }
	@Override public Optional<Number> asNumber() { return Optional.of(value); }
}
