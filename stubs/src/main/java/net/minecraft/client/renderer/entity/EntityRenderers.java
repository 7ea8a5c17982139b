// Stand-in for Minecraft's EntityRenderers: the client's registered providers, and the renderers made from them at client start.
package net.minecraft.client.renderer.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;

public final class EntityRenderers {
	private EntityRenderers() {}

	public static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();
	public static final Map<EntityType<?>, EntityRenderer<?, ?>> RENDERERS = new LinkedHashMap<>();

	public static void register(EntityType<?> type, EntityRendererProvider<?> provider) {
		PROVIDERS.put(type, provider);
	}

	/** Called by the loader once the client handlers ran. */
	public static void createRenderers() {
		EntityRendererProvider.Context ctx = new EntityRendererProvider.Context();
		PROVIDERS.forEach((type, p) -> RENDERERS.put(type, p.create(ctx)));
	}
}
