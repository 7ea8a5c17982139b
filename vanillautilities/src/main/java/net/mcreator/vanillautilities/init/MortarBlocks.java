package net.mcreator.vanillautilities.init;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Mortared variants of sand, red sand and gravel: plain blocks that copy the
 * vanilla block's properties.
 */
public final class MortarBlocks {

	/**
	 * These are plain Block instances. ofFullCopy carries over the vanilla properties such as
	 * sound and strength, but not the behaviour of the vanilla block's class.
	 */
	public static final Block SAND = register("mortared_sand", Blocks.SAND);
	public static final Block RED_SAND = register("mortared_red_sand", Blocks.RED_SAND);
	public static final Block GRAVEL = register("mortared_gravel", Blocks.GRAVEL);

	private static Block register(String id, Block original) {
		ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK,
				Identifier.fromNamespaceAndPath("vanilla_utilities", id));
		return Registry.register(BuiltInRegistries.BLOCK, key,
				new Block(BlockBehaviour.Properties.ofFullCopy(original).setId(key)));
	}

	/** The secured variant of a vanilla block, or null if it cannot be secured. */
	public static Block secure(Block original) {
		// Blocks are compared by identity. Any other block, including null, gives null, so callers
		// must check the result.
		if (original == Blocks.SAND) return SAND;
		if (original == Blocks.RED_SAND) return RED_SAND;
		if (original == Blocks.GRAVEL) return GRAVEL;
		return null;
	}

	/** The vanilla block a secured variant restores, or null. */
	public static Block loosen(Block secured) {
		// This is the inverse of secure(): loosen(secure(Blocks.GRAVEL)) is Blocks.GRAVEL. Vanilla
		// blocks and null give null.
		if (secured == SAND) return Blocks.SAND;
		if (secured == RED_SAND) return Blocks.RED_SAND;
		if (secured == GRAVEL) return Blocks.GRAVEL;
		return null;
	}
}
