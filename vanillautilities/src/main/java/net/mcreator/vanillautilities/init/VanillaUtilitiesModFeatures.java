/*
 * Declares the mod's world-generation feature registry, one entry per ore or stone feature, each
 * built by its class's static feature factory when Forge registers features.
 */
package net.mcreator.vanillautilities.init;

import net.mcreator.vanillautilities.world.features.ores.EndorineFeature;
import net.mcreator.vanillautilities.world.features.ores.EndorixOreFeature;
import net.mcreator.vanillautilities.world.features.ores.OnyxOreFeature;
import net.mcreator.vanillautilities.world.features.ores.TerranaFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber
public class VanillaUtilitiesModFeatures {
	/**
	 * Feature paths reuse the block names without clashing, because features and blocks live in
	 * separate registries.
	 */
	public static final DeferredRegister<Feature<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.FEATURES,
			"vanilla_utilities");
	/**
	 * The method reference acts as the supplier, so building the feature waits for registration,
	 * as the blocks do.
	 */
	public static final RegistryObject<Feature<?>> ONYX_ORE = REGISTRY.register("onyx_ore", OnyxOreFeature::feature);
	public static final RegistryObject<Feature<?>> ENDORIX_ORE = REGISTRY.register("endorix_ore",
			EndorixOreFeature::feature);
	public static final RegistryObject<Feature<?>> ENDORINE = REGISTRY.register("endorine", EndorineFeature::feature);
	public static final RegistryObject<Feature<?>> TERRANA = REGISTRY.register("terrana", TerranaFeature::feature);
}
