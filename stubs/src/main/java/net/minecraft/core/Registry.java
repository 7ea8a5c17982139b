// Stand-in for Minecraft's Registry: named values with holders and tags (implemented by MappedRegistry).
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Registry<T> extends Iterable<T>, HolderGetter<T> {
	ResourceKey<? extends Registry<T>> key();
	Identifier getKey(T value);
	T getValue(Identifier id);
	Optional<Holder.Reference<T>> get(Identifier id);
	Optional<Holder.Reference<T>> get(ResourceKey<T> key);
	boolean containsKey(Identifier id);
	Holder<T> wrapAsHolder(T value);
	Set<Identifier> keySet();
	Stream<T> stream();
	boolean isInTag(TagKey<T> tag, T value);

	/**
	 * Casts to MappedRegistry, so any other Registry implementation fails here; Minecraft casts to
	 * WritableRegistry and also passes registration info.
	 */
	@SuppressWarnings("unchecked")
	static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
		((MappedRegistry<V>) registry).register(key, value);
		return value;
	}

	static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) { return register(registry, ResourceKey.create(registry.key(), id), value); }

	@SuppressWarnings("unchecked")
	static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceKey<T> key, T value) { return ((MappedRegistry<T>) registry).register(key, value); }
}
