/*
 * Draws a handcart entity as a single block model, the default state of the handcart body block.
 * Each frame, extractRenderState copies the smoothed yaw and the resolved block model into a
 * State, and submit then draws that model turned by the yaw around the entity's position, with a
 * shadow radius of 0.55 set in the constructor.
 */
package net.mcreator.vanillautilities.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.vanillautilities.entity.FarmerHandcartEntity;
import net.mcreator.vanillautilities.init.HandcartContent;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.BlockModelRenderState;
import net.minecraft.client.renderer.block.BlockModelResolver;
import net.minecraft.client.renderer.block.model.BlockDisplayContext;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;

import org.joml.Matrix4f;

public class HandcartRenderer extends EntityRenderer<FarmerHandcartEntity, HandcartRenderer.State> {
	private final BlockModelResolver resolver;
	public static class State extends EntityRenderState {
		public final BlockModelRenderState model = new BlockModelRenderState();
		public float yaw;
	}
	private static final BlockDisplayContext DISPLAY = BlockDisplayContext.create();
	public HandcartRenderer(EntityRendererProvider.Context context) {
		super(context);
		this.resolver = context.getBlockModelResolver();
		this.shadowRadius = 0.55F;
	}
	@Override
	public State createRenderState() {
		return new State();
	}
	@Override
	public void extractRenderState(FarmerHandcartEntity cart, State output, float partialTick) {
		super.extractRenderState(cart, output, partialTick);
		// rotLerp blends the previous and current yaw by the partial tick along the shorter way
		// round, so a turn from 350 to 10 degrees passes through 0, not through 180.
		output.yaw = Mth.rotLerp(partialTick, cart.yRotO, cart.getYRot());
		this.resolver.update(output.model, HandcartContent.BODY.defaultBlockState(), DISPLAY);
	}
	@Override
	public void submit(State state, PoseStack pose, SubmitNodeCollector queue, CameraRenderState camera) {
		pose.pushPose();
		// The yaw is negated before the Y rotation so the model faces the way the cart's stored
		// yaw points.
		pose.mulPose(new Matrix4f().rotationY((float) Math.toRadians(-state.yaw)));
		// A block model spans 0 to 1 on X and Z. Shifting by -0.5 after the rotation centres it on
		// the entity, so it turns in place rather than around a corner.
		pose.translate(-0.5D, 0.0D, -0.5D);
		state.model.submit(pose, queue, state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor);
		pose.popPose();
		// This runs after popPose, so the base renderer's drawing uses the unrotated pose.
		super.submit(state, pose, queue, camera);
	}
}
