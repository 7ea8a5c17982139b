/*
 * Registers the winch rope, winch platform and rope winch blocks under the vanilla_utilities
 * namespace while the class is being initialized. Each static field runs the shared register
 * helper, which builds the registry key, stamps it onto the properties and stores the block made
 * by the given factory. Registration happens in field order: rope, then platform, then winch.
 */
package net.mcreator.vanillautilities.init;

import java.util.function.Function;

import net.mcreator.vanillautilities.block.RopeWinchBlock;
import net.mcreator.vanillautilities.block.WinchRopeBlock;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.PushReaction;

public class WinchBlocks {
	/**
	 * Hardness -1 makes the rope unbreakable by mining, and with noLootTable it never drops an
	 * item; noCollision lets entities pass through it.
	 */
	public static final Block ROPE = register("winch_rope", WinchRopeBlock::new,
			BlockBehaviour.Properties.of().strength(-1, 3600000).noCollision().noOcclusion().noLootTable());
	/**
	 * The platform is a plain Block, equally unbreakable and lootless, but solid, with wood
	 * sounds.
	 */
	public static final Block PLATFORM = register("winch_platform", Block::new,
			BlockBehaviour.Properties.of().strength(-1, 3600000).sound(SoundType.WOOD).noLootTable());
	public static final Block WINCH = register("rope_winch", RopeWinchBlock::new,
			BlockBehaviour.Properties.of().strength(2.5f, 6).sound(SoundType.WOOD));

	/**
	 * Every block registered here also gets PushReaction.BLOCK, so pistons cannot move any of the
	 * three; the key is applied with setId before the factory runs, so the block is built with
	 * properties that already carry its id.
	 */
	private static Block register(String name, Function<BlockBehaviour.Properties, Block> blockFactory, BlockBehaviour.Properties blockProperties) {
		ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("vanilla_utilities", name));
		return Registry.register(BuiltInRegistries.BLOCK, blockKey, blockFactory.apply(blockProperties.setId(blockKey).pushReaction(PushReaction.BLOCK)));
	}

	/**
	 * Empty on purpose of effect: calling a static method triggers class initialization, which
	 * runs the three registrations above if they have not run yet.
	 */
	public static void load() {
	}
}
