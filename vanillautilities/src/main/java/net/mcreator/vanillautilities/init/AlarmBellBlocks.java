/*
 * Builds and registers the copper alarm bell block as vanilla_utilities:copper_alarm_bell when the
 * class is first initialised, which happens on the first read of BELL, as in the item setup.
 */
package net.mcreator.vanillautilities.init;

import net.mcreator.vanillautilities.block.CopperAlarmBellBlock;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** Registers the copper alarm bell block. */
public final class AlarmBellBlocks {

	public static final Block BELL = create();

	private static Block create() {
		// The same key names the registry entry and is set on the properties, so the block carries
		// the id it is stored under.
		ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("vanilla_utilities", "copper_alarm_bell"));
		return Registry.register(BuiltInRegistries.BLOCK, key,
				new CopperAlarmBellBlock(BlockBehaviour.Properties.of().strength(2f, 6f).sound(SoundType.COPPER).noOcclusion().setId(key)));
	}
}
