// Stand-in for Minecraft's ItemCooldowns: per-item use cooldowns counted in the player's ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
	private final Map<Item, Integer> endTick = new HashMap<>();
	private int tickCount;

	public boolean isOnCooldown(ItemStack stack) { return endTick.getOrDefault(stack.getItem(), 0) > tickCount; }

	public void addCooldown(ItemStack stack, int ticks) { endTick.put(stack.getItem(), tickCount + ticks); }

	public void tick() {
		tickCount++;
		endTick.values().removeIf(end -> end <= tickCount);
	}
}
