// Stand-in for Minecraft's GameType: the player game modes.
package net.minecraft.world.level;

public enum GameType {
	SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR;

	public boolean isCreative() { return this == CREATIVE; }
	public boolean isSurvival() { return this == SURVIVAL || this == ADVENTURE; }
}
