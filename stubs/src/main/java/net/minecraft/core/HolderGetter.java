// Stand-in for Minecraft's HolderGetter: finds entries and tags of one registry as holders.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface HolderGetter<T> {
	Holder.Reference<T> getOrThrow(ResourceKey<T> key);
	HolderSet.Named<T> getOrThrow(TagKey<T> tag);
}
