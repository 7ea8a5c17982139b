/*
 * Defines a rope block that carries a PAID boolean state, false by default, and has a thin
 * outline. Its shape is a 2×2-pixel column running the full block height, set off-centre near one
 * corner. Nothing in this class reads or changes PAID beyond registering it.
 */
package net.mcreator.vanillautilities.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class WinchRopeBlock extends Block {

	public static final BooleanProperty PAID = BooleanProperty.create("paid");

	public WinchRopeBlock(BlockBehaviour.Properties properties) {
		super(properties);

		this.registerDefaultState(this.defaultBlockState().setValue(PAID, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(PAID);
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// In sixteenths of a block, x and z run from 1 to 3 and y from 0 to 16, so stacked ropes
		// line up into one continuous strand.
		return Block.box(1, 0, 1, 3, 16, 3);
	}

}
