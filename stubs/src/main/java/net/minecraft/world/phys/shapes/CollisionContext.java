// Stand-in for Minecraft's CollisionContext: who asks for a shape (no one, an entity, or a placing player).
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public interface CollisionContext {
	Entity getEntity();

	static CollisionContext empty() { return () -> null; }
	static CollisionContext of(Entity entity) { return () -> entity; }
	static CollisionContext placementContext(Player player) { return () -> player; }
}
