package net.mcreator.vanillautilities.procedures;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.mcreator.vanillautilities.item.TrailCompassItem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/** Records and guides the trail of every held Trail Compass while the player walks. */
public class TrailTracking {
	public TrailTracking() {
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			// Every 10 ticks, like the Planting Dibber: often enough to catch each block walked.
			if (server.getTickCount() % 10 != 0)
				return;
			for (ServerPlayer player : server.getPlayerList().getPlayers()) {
				// Only a held compass updates. The main hand wins, so with two compasses only the
				// main-hand one records.
				ItemStack stack = player.getMainHandItem().getItem() instanceof TrailCompassItem ? player.getMainHandItem() : player.getOffhandItem();
				if (stack.getItem() instanceof TrailCompassItem)
					TrailCompassItem.update(player, stack);
			}
		});
	}
}
