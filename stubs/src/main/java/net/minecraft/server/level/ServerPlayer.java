// Stand-in for Minecraft's ServerPlayer: a player on the stand-in server with a game mode.
package net.minecraft.server.level;

import java.util.Set;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Relative;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
	public final ServerPlayerGameMode gameMode;
	public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl();

	/**
	 * The name and the server are not passed on or stored, unlike Minecraft, where a ServerPlayer
	 * keeps its server and the game profile that gives its name.
	 */
	public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
		super(level);
		this.gameMode = new ServerPlayerGameMode(this);
	}
	@Override public ServerLevel level() { return (ServerLevel) super.level(); }
	@Override public boolean isSpectator() { return gameMode.getGameModeForPlayer() == GameType.SPECTATOR; }
	@Override public boolean isCreative() { return gameMode.getGameModeForPlayer() == GameType.CREATIVE; }

	// Moves the player, into another level if asked; relative parts are added to the current values.
	public boolean teleportTo(ServerLevel target, double x, double y, double z, Set<Relative> relative, float yRot, float xRot, boolean resetCamera) {
		ServerLevel from = level();
		if (target != from) {
			from.entities.remove(this);
			setLevel(target);
			target.addFreshEntity(this);
		}
		setPos(relative.contains(Relative.X) ? getX() + x : x, relative.contains(Relative.Y) ? getY() + y : y, relative.contains(Relative.Z) ? getZ() + z : z);
		setYRot(relative.contains(Relative.Y_ROT) ? getYRot() + yRot : yRot);
		setXRot(relative.contains(Relative.X_ROT) ? getXRot() + xRot : xRot);
		return true;
	}
}
