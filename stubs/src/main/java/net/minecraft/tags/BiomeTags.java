// Stand-in for Minecraft's BiomeTags: vanilla biome tag keys the mod and the host use (filled by bindTag or tag files).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.biome.Biome;

public final class BiomeTags {
	public static final TagKey<Biome> IS_BADLANDS = create("is_badlands");
	public static final TagKey<Biome> IS_MOUNTAIN = create("is_mountain");
	public static final TagKey<Biome> IS_RIVER = create("is_river");

	private BiomeTags() {}

	private static TagKey<Biome> create(String path) { return TagKey.create(Registries.BIOME, Identifier.withDefaultNamespace(path)); }
}
