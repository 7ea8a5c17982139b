// Stand-in for Minecraft's BuiltInRegistries: the code-filled registries of the game.
package net.minecraft.core.registries;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.feature.Feature;

public final class BuiltInRegistries {
	public static final MappedRegistry<Block> BLOCK = new MappedRegistry<>(Registries.BLOCK, Identifier.withDefaultNamespace("air"));
	public static final MappedRegistry<Item> ITEM = new MappedRegistry<>(Registries.ITEM, Identifier.withDefaultNamespace("air"));
	/**
	 * Unknown ids give null here, while the game's entity type registry is defaulted to pig.
	 */
	public static final MappedRegistry<EntityType<?>> ENTITY_TYPE = new MappedRegistry<>(Registries.ENTITY_TYPE);
	public static final MappedRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new MappedRegistry<>(Registries.BLOCK_ENTITY_TYPE);
	public static final MappedRegistry<Feature<?>> FEATURE = new MappedRegistry<>(Registries.FEATURE);
	public static final MappedRegistry<CreativeModeTab> CREATIVE_MODE_TAB = new MappedRegistry<>(Registries.CREATIVE_MODE_TAB);
	public static final MappedRegistry<DataComponentType<?>> DATA_COMPONENT_TYPE = new MappedRegistry<>(Registries.DATA_COMPONENT_TYPE);
	public static final MappedRegistry<GameEvent> GAME_EVENT = new MappedRegistry<>(Registries.GAME_EVENT);

	private BuiltInRegistries() {}

	public static <T> HolderGetter<T> acquireBootstrapRegistrationLookup(Registry<T> registry) { return registry; }
}
