// Stand-in for Minecraft's EntityRenderer: extracts an entity into a render state, then submits it (nothing is drawn).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
	protected float shadowRadius;

	protected EntityRenderer(EntityRendererProvider.Context context) {}

	public abstract S createRenderState();

	/** What the client does each frame before submitting. */
	public final S createRenderState(T entity, float partialTick) {
		S s = createRenderState();
		extractRenderState(entity, s, partialTick);
		return s;
	}

	public void extractRenderState(T entity, S state, float partialTick) {}

	public void submit(S state, PoseStack pose, SubmitNodeCollector queue, CameraRenderState camera) {}
}
