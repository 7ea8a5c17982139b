// Stand-in for Minecraft's OreConfiguration: an ore feature's settings (none are read by this host).
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;

public class OreConfiguration implements FeatureConfiguration {
	public static final Codec<OreConfiguration> CODEC = Codec.unit(new OreConfiguration());
}
