/*
 * Registers the copper item chute block and then a block entity type tied to that block, both
 * under vanilla_utilities:copper_item_chute; calling load() forces this static setup to run.
 */
package net.mcreator.vanillautilities.init;

import net.mcreator.vanillautilities.block.CopperItemChuteBlock;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** Registers the copper item chute block and its block entity. */
public final class ChuteBlocks {

	public static final Block CHUTE = create();

	/**
	 * Must stay below CHUTE. Static fields initialise in text order, so moving TYPE above it would
	 * pass a null to Set.of, which throws a NullPointerException. The set names the one block that
	 * may hold a ChuteBlockEntity.
	 */
	public static final net.minecraft.world.level.block.entity.BlockEntityType<
			net.mcreator.vanillautilities.block.entity.ChuteBlockEntity> TYPE = Registry.register(
					BuiltInRegistries.BLOCK_ENTITY_TYPE, Identifier.fromNamespaceAndPath("vanilla_utilities", "copper_item_chute"),
					new net.minecraft.world.level.block.entity.BlockEntityType<>(
							net.mcreator.vanillautilities.block.entity.ChuteBlockEntity::new, java.util.Set.of(CHUTE)));

	private static Block create() {
		// Strength 2 and 6 give the break time and explosion resistance; noOcclusion stops the
		// chute from hiding neighbouring block faces.
		ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("vanilla_utilities", "copper_item_chute"));
		// PushReaction.BLOCK keeps pistons from moving the chute.
		return Registry.register(BuiltInRegistries.BLOCK, key,
				new CopperItemChuteBlock(BlockBehaviour.Properties.of().strength(2f, 6f).sound(SoundType.COPPER)
						.noOcclusion().pushReaction(net.minecraft.world.level.material.PushReaction.BLOCK).setId(key)));
	}

	public static void load() {
		// no-op: referenced to trigger static registration
	}
}
