// Stand-in for Minecraft's Holder: a value, with its registry key and tags when it is registered.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
	T value();
	default Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }
	default boolean is(TagKey<T> tag) { return false; }

	static <T> Holder<T> direct(T value) { return new Direct<>(value); }

	record Direct<T>(T value) implements Holder<T> {}

	/** A registered entry; tags are answered by its registry. */
	final class Reference<T> implements Holder<T> {
		private final Registry<T> owner;
		private final ResourceKey<T> key;
		private final T value;

		Reference(Registry<T> owner, ResourceKey<T> key, T value) {
			this.owner = owner;
			this.key = key;
			this.value = value;
		}

		public ResourceKey<T> key() { return key; }
		@Override public T value() { return value; }
		@Override public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
		@Override public boolean is(TagKey<T> tag) { return owner.isInTag(tag, value); }
		@Override public String toString() { return "Reference{" + key + "}"; }
	}
}
