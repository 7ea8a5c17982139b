// Stand-in for Minecraft's Feature: a world-generation feature (registered only; this host generates no terrain).
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
	protected Feature(Codec<FC> configurationCodec) {}
}
