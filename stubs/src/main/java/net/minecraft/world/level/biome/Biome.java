// Stand-in for Minecraft's Biome: a biome value; what matters here is its holder and tags (see Biomes).
package net.minecraft.world.level.biome;

public final class Biome {}
