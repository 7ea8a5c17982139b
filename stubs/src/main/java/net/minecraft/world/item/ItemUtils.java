// Stand-in for Minecraft's ItemUtils: swapping one held item for a filled one (buckets).
package net.minecraft.world.item;

import net.minecraft.util.Prediction;
import net.minecraft.world.entity.player.Player;

public class ItemUtils {
	/** Spends one held item and gives the filled one (in hand if the held stack ran out); infinite materials keep the held item. */
	public static ItemStack createFilledResult(ItemStack held, Player player, ItemStack filled) {
		var inventory = player.getInventory();
		if (player.hasInfiniteMaterials()) {
			for (int i = 0; i < inventory.getContainerSize(); i++) if (ItemStack.isSameItemSameComponents(inventory.getItem(i), filled)) return held;
			inventory.add(filled);
			return held;
		}
		held.shrink(1);
		if (held.isEmpty()) return filled;
		if (!inventory.add(filled)) player.drop(filled, false, Prediction.SERVER_ONLY);
		return held;
	}
}
