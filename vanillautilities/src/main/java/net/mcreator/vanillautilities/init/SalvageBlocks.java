/*
 * Registers the plain salvage bench block, a wooden block with break time 2.5 and explosion
 * resistance 6, in a static initialiser; calling load() forces that initialiser to run.
 */
package net.mcreator.vanillautilities.init;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** Registers the salvage bench block. */
public final class SalvageBlocks {

	public static final Block BENCH;

	static {
		ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("vanilla_utilities", "salvage_bench"));
		// BENCH is final, so this block is its single assignment; the key is set on the properties
		// before the block is built.
		BENCH = Registry.register(BuiltInRegistries.BLOCK, key,
				new Block(BlockBehaviour.Properties.of().setId(key).strength(2.5f, 6f).sound(SoundType.WOOD)));
	}

	public static void load() {
		// no-op: referenced to trigger static registration
	}
}
