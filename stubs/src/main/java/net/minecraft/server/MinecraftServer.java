// Stand-in for Minecraft's MinecraftServer: overworld, nether and end, players, game rules, the tick loop.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;

public class MinecraftServer {
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final PlayerList playerList = new PlayerList();
	private final GameRules gameRules = new GameRules();
	private int tickCount;

	public MinecraftServer() {
		for (ResourceKey<Level> k : java.util.List.of(Level.OVERWORLD, Level.NETHER, Level.END)) levels.put(k, new ServerLevel(this, k));
	}

	public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
	public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
	public PlayerList getPlayerList() { return playerList; }
	public GameRules getGameRules() { return gameRules; }
	public int getTickCount() { return tickCount; }

	/** One server tick: every level ticks, then END_SERVER_TICK listeners run. */
	public void tickServer() {
		// Only END_SERVER_TICK is fired, unlike a server with Fabric API, where START_SERVER_TICK
		// listeners run before the levels tick and START_WORLD_TICK and END_WORLD_TICK run around
		// each level.
		tickCount++;
		for (ServerLevel l : levels.values()) l.tick();
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
	}
}
