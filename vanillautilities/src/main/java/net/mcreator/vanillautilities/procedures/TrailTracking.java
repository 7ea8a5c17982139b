package net.mcreator.vanillautilities.procedures;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.mcreator.vanillautilities.item.TrailCompassItem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/** Records and guides the trail of every held Trail Compass while the player walks. */
public class TrailTracking {
	public TrailTracking() {
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			// The Planting Dibber's cadence.
			if (server.getTickCount() % 10 != 0)
				return;
			for (ServerPlayer player : server.getPlayerList().getPlayers()) {
				// Only a held compass updates, and the main hand wins.
				ItemStack stack = player.getMainHandItem().getItem() instanceof TrailCompassItem ? player.getMainHandItem() : player.getOffhandItem();
				if (stack.getItem() instanceof TrailCompassItem)
					TrailCompassItem.update(player, stack);
			}
		});
	}
}
