// Stand-in for Minecraft's GameRules: the server's rule values (BLOCK_DROPS, ENTITY_DROPS).
package net.minecraft.world.level.gamerules;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
	public static final GameRule<Boolean> BLOCK_DROPS = new GameRule<>("block_drops", true), ENTITY_DROPS = new GameRule<>("entity_drops", true);
	private final Map<GameRule<?>, Object> values = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <T> T get(GameRule<T> rule) { return (T) values.getOrDefault(rule, rule.defaultValue()); }
	public <T> void set(GameRule<T> rule, T value) { values.put(rule, value); }
}
