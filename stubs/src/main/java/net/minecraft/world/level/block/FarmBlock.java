// Stand-in for Minecraft's FarmBlock: farmland with its moisture (0..7); it drops dirt.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Moisture never changes and nothing turns it to dirt here; Minecraft's random tick wets or dries
 * farmland, and trampling turns it to dirt.
 */
public class FarmBlock extends Block {
	public static final IntegerProperty MOISTURE = BlockStateProperties.MOISTURE;
	private static final VoxelShape SHAPE = box(0, 0, 0, 16, 15, 16);

	public FarmBlock(Properties properties) { super(properties); }

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(MOISTURE); }

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return SHAPE; }

	@Override
	protected List<ItemStack> rollDrops(BlockState state, ServerLevel level, BlockPos pos, ItemInstance tool) { return stacks(Blocks.DIRT, 1); }
}
