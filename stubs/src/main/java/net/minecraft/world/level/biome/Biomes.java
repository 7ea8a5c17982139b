// Stand-in for Minecraft's Biomes: the few biome keys used, registered with their tags bound.
package net.minecraft.world.level.biome;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BiomeTags;

public final class Biomes {
	// The biome registry lives in the host's RegistryAccess, so level.registryAccess() finds it too.
	public static final MappedRegistry<Biome> REGISTRY = (MappedRegistry<Biome>) RegistryAccess.HOST.<Biome>lookupOrThrow(Registries.BIOME);
	private static final Map<ResourceKey<Biome>, Biome> VALUES = new HashMap<>();
	public static final ResourceKey<Biome> PLAINS = add("plains"), RIVER = add("river"),
			BADLANDS = add("badlands"), JAGGED_PEAKS = add("jagged_peaks"), NETHER_WASTES = add("nether_wastes"), THE_END = add("the_end");

	static {
		// Each tag holds one biome; Minecraft's river, badlands and mountain tags list several.
		REGISTRY.bindTag(BiomeTags.IS_RIVER, VALUES.get(RIVER));
		REGISTRY.bindTag(BiomeTags.IS_BADLANDS, VALUES.get(BADLANDS));
		REGISTRY.bindTag(BiomeTags.IS_MOUNTAIN, VALUES.get(JAGGED_PEAKS));
	}

	private static ResourceKey<Biome> add(String path) {
		ResourceKey<Biome> key = ResourceKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath("minecraft", path));
		// Minecraft only creates the key here; this also registers an entry.
		VALUES.put(key, Registry.register(REGISTRY, key, new Biome()));
		return key;
	}

	public static Holder<Biome> holder(ResourceKey<Biome> key) { return REGISTRY.wrapAsHolder(VALUES.get(key)); }
}
