// Stand-in for Minecraft's ItemLore component: tooltip lines in order.
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.network.chat.Component;

public record ItemLore(List<Component> lines) {
	public ItemLore { lines = List.copyOf(lines); }
}
