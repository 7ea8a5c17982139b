// Stand-in for Minecraft's ThrownItemRenderer: draws a projectile as its item sprite (here: records it).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;

public class ThrownItemRenderer<T extends Entity> extends EntityRenderer<T, ThrownItemRenderer.State> {
	public static class State extends EntityRenderState {
		public ItemStack item = ItemStack.EMPTY;
	}

	public ThrownItemRenderer(EntityRendererProvider.Context context) {
		super(context);
	}

	@Override
	public State createRenderState() {
		return new State();
	}

	@Override
	public void extractRenderState(T entity, State state, float partialTick) {
		super.extractRenderState(entity, state, partialTick);
		if (entity instanceof ItemSupplier s) state.item = s.getItem().copy();
	}

	/**
	 * Submits at the given pose; Minecraft's version scales the sprite and turns it toward the
	 * camera first.
	 */
	@Override
	public void submit(State state, PoseStack pose, SubmitNodeCollector queue, CameraRenderState camera) {
		queue.submit("item sprite", state.item, pose, state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor);
	}
}
