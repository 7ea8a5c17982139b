// Stand-in for Minecraft's BlockModelRenderState: the block model a resolver picked, submitted as a block model.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.level.block.state.BlockState;

public class BlockModelRenderState {
	public BlockState state;

	public void submit(PoseStack pose, SubmitNodeCollector queue, int light, int overlay, int outline) {
		if (state != null) queue.submit("block model", state, pose, light, overlay, outline);
	}
}
