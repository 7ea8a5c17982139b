// Stand-in for Minecraft's GameRules: the server's rule values (BLOCK_DROPS, ENTITY_DROPS).
package net.minecraft.world.level.gamerules;

public class GameRules {
	public static final GameRule<Boolean> BLOCK_DROPS = new GameRule<>("block_drops", true), ENTITY_DROPS = new GameRule<>("entity_drops", true);
	// Nothing changes a rule, so each keeps its default.
	public <T> T get(GameRule<T> rule) { return rule.defaultValue(); }
}
