// Stand-in for Minecraft's LongTag: a saved long.
package net.minecraft.nbt;

import java.util.Optional;

public record LongTag(long value) implements Tag {
	public static LongTag valueOf(long v) { return new LongTag(v); }
	@Override public Tag copy() { return this; }
	@Override public Optional<Number> asNumber() { return Optional.of(value); }
}
