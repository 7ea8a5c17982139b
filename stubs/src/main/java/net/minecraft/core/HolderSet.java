// Stand-in for Minecraft's HolderSet: a tag seen as a set of holders (membership answered by the registry).
package net.minecraft.core;

import net.minecraft.tags.TagKey;

public interface HolderSet<T> {
	boolean contains(Holder<T> holder);

	record Named<T>(Registry<T> registry, TagKey<T> key) implements HolderSet<T> {
		@Override public boolean contains(Holder<T> holder) { return registry.isInTag(key, holder.value()); }
	}
}
