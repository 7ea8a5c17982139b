// Stand-in for Minecraft's BlockModelResolver: points a render state at a block state's model.
package net.minecraft.client.renderer.block;

import net.minecraft.client.renderer.block.model.BlockDisplayContext;
import net.minecraft.world.level.block.state.BlockState;

public class BlockModelResolver {
	public void update(BlockModelRenderState out, BlockState state, BlockDisplayContext display) {
		out.state = state;
	}
}
