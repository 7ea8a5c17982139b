// Stand-in for Minecraft's PlayerList: the players on the server.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
	private final List<ServerPlayer> players = new ArrayList<>();

	public List<ServerPlayer> getPlayers() { return players; }

	/** The player joins: listed here and added to its level's entities. */
	public void placeNewPlayer(ServerPlayer player) {
		if (!players.contains(player)) players.add(player);
		player.level().addFreshEntity(player);
	}
}
