// Stand-in for Minecraft's ServerLevel: the ticking level of a server (block ticks, entities, particles).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;

public class ServerLevel extends Level {
	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) { super(server, dimension); }

	public GameRules getGameRules() { return server.getGameRules(); }

	@Override public List<ServerPlayer> players() {
		List<ServerPlayer> out = new ArrayList<>();
		for (Entity e : entities) if (e instanceof ServerPlayer p && !p.isRemoved()) out.add(p);
		return out;
	}

	/** One game tick: time advances, due block ticks run, then every entity (players too) ticks. */
	public void tick() {
		gameTime++;
		runBlockTicks();
		for (Entity e : new ArrayList<>(entities)) if (!e.isRemoved() && e.level() == this) e.tick();
		entities.removeIf(Entity::isRemoved);
	}

	/**
	 * Records the particles and returns 1 whatever players are near, unlike Minecraft, which
	 * returns how many players the packet went to; offsets and speed are ignored.
	 */
	public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		particles.add(new Particle(null, type, x, y, z, count));
		return 1;
	}

	/**
	 * Always true, unlike Minecraft, which sends only to a player in this level within range
	 * (larger when forced) and reports whether it did.
	 */
	public <T extends ParticleOptions> boolean sendParticles(ServerPlayer target, T type, boolean force, boolean always, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		particles.add(new Particle(target, type, x, y, z, count));
		return true;
	}
}
