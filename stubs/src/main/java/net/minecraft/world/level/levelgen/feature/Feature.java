// Stand-in for Minecraft's Feature: a world-generation feature (registered only; this host generates no terrain).
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
	private final Codec<FC> configurationCodec;

	protected Feature(Codec<FC> configurationCodec) { this.configurationCodec = configurationCodec; }

	public Codec<FC> configurationCodec() { return configurationCodec; }

	/** Places the feature at the context's origin; true when something was placed. */
	public abstract boolean place(FeaturePlaceContext<FC> context);
}
