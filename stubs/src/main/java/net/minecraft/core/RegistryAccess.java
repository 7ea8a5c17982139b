// Stand-in for Minecraft's RegistryAccess: every registry of a game by key (built-in ones plus data ones such as enchantments and biomes).
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
	/** The host's one registry set; data registries are made empty on first lookup and filled by their owners. */
	RegistryAccess HOST = new RegistryAccess() {
		private final Map<ResourceKey<?>, Registry<?>> all = new HashMap<>();
		{
			for (Registry<?> r : new Registry<?>[] {BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.ENTITY_TYPE, BuiltInRegistries.BLOCK_ENTITY_TYPE,
					BuiltInRegistries.FEATURE, BuiltInRegistries.CREATIVE_MODE_TAB, BuiltInRegistries.DATA_COMPONENT_TYPE, BuiltInRegistries.GAME_EVENT}) all.put(r.key(), r);
		}

		@Override
		@SuppressWarnings({"unchecked", "rawtypes"})
		public synchronized <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
			return (Registry<T>) all.computeIfAbsent(key, k -> new MappedRegistry((ResourceKey) k));
		}
	};
}
