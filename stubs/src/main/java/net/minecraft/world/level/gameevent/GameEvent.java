// Stand-in for Minecraft's GameEvent: vibration-style world events (recorded by levels) and their context.
package net.minecraft.world.level.gameevent;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Defines only five events, and none carries a notification radius, which each of the game's
 * events has.
 */
public final class GameEvent {
	public static final Holder.Reference<GameEvent> BLOCK_CHANGE = register("block_change");
	public static final Holder.Reference<GameEvent> BLOCK_CLOSE = register("block_close");
	public static final Holder.Reference<GameEvent> BLOCK_DESTROY = register("block_destroy");
	public static final Holder.Reference<GameEvent> BLOCK_OPEN = register("block_open");
	public static final Holder.Reference<GameEvent> BLOCK_PLACE = register("block_place");

	private static Holder.Reference<GameEvent> register(String name) {
		return Registry.registerForHolder(BuiltInRegistries.GAME_EVENT, ResourceKey.create(BuiltInRegistries.GAME_EVENT.key(), Identifier.withDefaultNamespace(name)), new GameEvent());
	}

	public record Context(Entity sourceEntity, BlockState affectedState) {
		public static Context of(Entity source) { return new Context(source, null); }
		public static Context of(Entity source, BlockState state) { return new Context(source, state); }
	}
}
