package net.mcreator.vanillautilities.world.features.ores;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.OreFeature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

/** The ore feature that places terrana veins; where and how big comes from its configuration. */
public class TerranaFeature extends OreFeature {
	public TerranaFeature() {
		super(OreConfiguration.CODEC);
	}

	// A new instance each call, for the feature registry to hold.
	public static Feature<?> feature() {
		return new TerranaFeature();
	}
}
