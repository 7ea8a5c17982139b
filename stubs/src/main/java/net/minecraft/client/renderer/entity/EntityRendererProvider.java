// Stand-in for Minecraft's EntityRendererProvider: makes an entity's renderer from the client's context.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.block.BlockModelResolver;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
	EntityRenderer<T, ?> create(Context context);

	class Context {
		private final BlockModelResolver blockModelResolver = new BlockModelResolver();

		public BlockModelResolver getBlockModelResolver() {
			return blockModelResolver;
		}
	}
}
