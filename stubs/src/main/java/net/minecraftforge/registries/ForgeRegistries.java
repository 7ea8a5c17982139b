// Stand-in for Forge's ForgeRegistries: handles on the vanilla registries, in the order the host fires them.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.Feature;

public final class ForgeRegistries {
	private ForgeRegistries() {}

	public record Entry<T>(Registry<T> registry) {}

	public static final Entry<Block> BLOCKS = new Entry<>(BuiltInRegistries.BLOCK);
	public static final Entry<Item> ITEMS = new Entry<>(BuiltInRegistries.ITEM);
	public static final Entry<EntityType<?>> ENTITY_TYPES = new Entry<>(BuiltInRegistries.ENTITY_TYPE);
	public static final Entry<Feature<?>> FEATURES = new Entry<>(BuiltInRegistries.FEATURE);
	/** The host fires them in this order. */
	public static final List<Entry<?>> ORDER = List.of(BLOCKS, ITEMS, ENTITY_TYPES, FEATURES);
}
