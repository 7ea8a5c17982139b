// Stand-in for Minecraft's Tag: a saved value (number, string, compound, list).
package net.minecraft.nbt;

import java.util.Optional;

public interface Tag {
	Tag copy();
	default Optional<Number> asNumber() { return Optional.empty(); }
	default Optional<String> asString() { return Optional.empty(); }
}
