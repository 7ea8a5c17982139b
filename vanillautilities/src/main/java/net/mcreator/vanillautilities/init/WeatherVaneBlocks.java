/*
 * Registers a single copper weather vane block in the built-in block registry while the class is
 * being initialized. The static field holds the registered instance, so the first access to the
 * class performs the registration.
 */
package net.mcreator.vanillautilities.init;

import net.mcreator.vanillautilities.block.CopperWeatherVaneBlock;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class WeatherVaneBlocks {
	public static final Block VANE = create();

	private static Block create() {
		// The same key is reused for setId below, so the block's own id always matches the
		// registry entry it is stored under.
		ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("vanilla_utilities", "copper_weather_vane"));
		// Hardness 1.5 and blast resistance 6; noOcclusion makes the block not hide neighbouring
		// faces or block light like a full cube.
		return Registry.register(BuiltInRegistries.BLOCK, blockKey, new CopperWeatherVaneBlock(BlockBehaviour.Properties.of().strength(1.5f, 6f).sound(SoundType.COPPER)
				.noOcclusion().setId(blockKey)));
	}
}
