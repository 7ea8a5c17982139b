// Stand-in for Minecraft's ItemInstance: a read-only view of an item type, count and components (the loot tool).
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.level.block.state.BlockState;

public interface ItemInstance {
	Holder<Item> typeHolder();

	int count();

	<T> T get(DataComponentType<? extends T> type);

	default <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
		T value = get(type);
		return value != null ? value : fallback;
	}

	default boolean has(DataComponentType<?> type) { return get(type) != null; }

	default boolean isCorrectToolForDrops(BlockState state) {
		Tool tool = get(DataComponents.TOOL);
		return tool != null && tool.isCorrectForDrops(state);
	}
}
