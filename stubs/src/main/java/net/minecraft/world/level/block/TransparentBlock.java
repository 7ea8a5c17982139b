// Stand-in for Minecraft's TransparentBlock: glass-type blocks, which drop themselves only to Silk Touch.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Every subclass needs Silk Touch here; Minecraft's tinted glass, also a TransparentBlock, drops
 * without it.
 */
public class TransparentBlock extends Block {
	public TransparentBlock(Properties properties) { super(properties); }

	@Override
	protected List<ItemStack> rollDrops(BlockState state, ServerLevel level, BlockPos pos, ItemInstance tool) {
		return hasSilkTouch(level, tool) ? super.rollDrops(state, level, pos, tool) : List.of();
	}
}
