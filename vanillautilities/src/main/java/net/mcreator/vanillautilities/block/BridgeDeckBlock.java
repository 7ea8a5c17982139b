package net.mcreator.vanillautilities.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** One deck section of a rope bridge, placed and removed only by the Rope Bridge Kit. */
public class BridgeDeckBlock extends Block {
	// The bridge's direction; dismantling refuses a section on another axis.
	public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.HORIZONTAL_AXIS;
	// Only paid sections refund their materials, so creative-built ones give nothing back.
	public static final BooleanProperty PAID = BooleanProperty.create("paid");

	// Planks level with the anchors' tops, and a side rail along each edge (the guide's chapters).
	private static final VoxelShape ALONG_X = Shapes.or(box(0, 13, 0, 16, 16, 16), box(0, 16, 0, 16, 24, 1), box(0, 16, 15, 16, 24, 16));
	private static final VoxelShape ALONG_Z = Shapes.or(box(0, 13, 0, 16, 16, 16), box(0, 16, 0, 1, 24, 16), box(15, 16, 0, 16, 24, 16));

	public BridgeDeckBlock(BlockBehaviour.Properties properties) {
		super(properties);
		this.registerDefaultState(this.stateDefinition.any().setValue(AXIS, Direction.Axis.X).setValue(PAID, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(AXIS, PAID);
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return state.getValue(AXIS) == Direction.Axis.X ? ALONG_X : ALONG_Z;
	}
}
