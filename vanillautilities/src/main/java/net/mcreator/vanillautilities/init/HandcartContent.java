/*
 * Registers a decorative handcart body block with no loot table and the farmer's handcart entity
 * type, both under vanilla_utilities; load() only forces this static initialisation.
 */
package net.mcreator.vanillautilities.init;

import net.mcreator.vanillautilities.entity.FarmerHandcartEntity;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** Registers the farmer's handcart's decorative block and entity. */
public class HandcartContent {

	// decorative block without loot
	private static final ResourceKey<Block> BODY_KEY = ResourceKey.create(Registries.BLOCK,
			Identifier.fromNamespaceAndPath("vanilla_utilities", "handcart_body"));
	/**
	 * Uses BODY_KEY, so it must stay below it. The key is set on the properties so the block
	 * carries the id it is registered under.
	 */
	public static final Block BODY = Registry.register(BuiltInRegistries.BLOCK, BODY_KEY,
			new Block(BlockBehaviour.Properties.of().setId(BODY_KEY).noOcclusion().noLootTable()));

	private static final ResourceKey<EntityType<?>> ENTITY_KEY = ResourceKey.create(Registries.ENTITY_TYPE,
			Identifier.fromNamespaceAndPath("vanilla_utilities", "farmers_handcart"));
	/**
	 * The hitbox is 1.05 blocks wide and 0.95 tall. Clients track the entity within 8 chunks, and
	 * it sends position updates every 2 ticks.
	 */
	public static final EntityType<FarmerHandcartEntity> TYPE = Registry.register(BuiltInRegistries.ENTITY_TYPE, ENTITY_KEY,
			EntityType.Builder.of(FarmerHandcartEntity::new, MobCategory.MISC)
					.sized(1.05f, 0.95f).clientTrackingRange(8).updateInterval(2).build(ENTITY_KEY));

	public static void load() {
		// no-op: referenced to trigger static registration
	}
}
