/*
 * Defines a pipe block whose six boolean side flags record whether each neighbour is a siphon
 * pipe, tank or sprinkler, and whose outline is built from those flags. getStateForPlacement reads
 * all six neighbours once when the block is placed. After that, updateShape rewrites one flag each
 * time a single neighbour changes. getShape turns the flags into the centre core plus one arm per
 * connected side. Both state methods share the private connects test, so a placed pipe and an
 * updated pipe agree on what counts as a connection.
 */
package net.mcreator.vanillautilities.block;

import java.util.EnumMap;
import java.util.Map;

import net.mcreator.vanillautilities.init.SiphonBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A copper pipe. The connections only shape the pipe: SiphonFlow follows pipe blocks whatever
 * their connections. Subclasses, like the item chute, choose what they connect to.
 */
public class CopperPipeBlock extends Block {
	// One flag per side; the EnumMap keeps the properties in Direction order on every run.
	public static final Map<Direction, BooleanProperty> CONNECTIONS = new EnumMap<>(Map.of(
			Direction.DOWN, BooleanProperty.create("down"), Direction.UP, BooleanProperty.create("up"),
			Direction.NORTH, BooleanProperty.create("north"), Direction.SOUTH, BooleanProperty.create("south"),
			Direction.WEST, BooleanProperty.create("west"), Direction.EAST, BooleanProperty.create("east")));

	/**
	 * A 6 by 6 by 6 centre cube in sixteenths of a block, 5 to 11 on each axis, present whatever
	 * the connections.
	 */
	private static final VoxelShape CORE = box(5, 5, 5, 11, 11, 11);
	/**
	 * Each arm fills the gap from the core to one face with the core's 5 to 11 cross-section; for
	 * example, DOWN spans y 0 to 5 and EAST spans x 11 to 16.
	 */
	private static final Map<Direction, VoxelShape> ARMS = new EnumMap<>(Map.of(
			Direction.DOWN, box(5, 0, 5, 11, 5, 11), Direction.UP, box(5, 11, 5, 11, 16, 11),
			Direction.NORTH, box(5, 5, 0, 11, 11, 5), Direction.SOUTH, box(5, 5, 11, 11, 11, 16),
			Direction.WEST, box(0, 5, 5, 5, 11, 11), Direction.EAST, box(11, 5, 5, 16, 11, 11)));

	/**
	 * createBlockStateDefinition has already run inside super(properties), so stateDefinition
	 * holds the six flags here; all start false, so the default state is the bare core.
	 */
	public CopperPipeBlock(Properties properties) {
		super(properties);
		BlockState state = this.stateDefinition.any();
		for (BooleanProperty side : CONNECTIONS.values())
			state = state.setValue(side, false);
		this.registerDefaultState(state);
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		// The flags are added in EnumMap order: DOWN, UP, NORTH, SOUTH, WEST, EAST.
		builder.add(CONNECTIONS.values().toArray(new BooleanProperty[0]));
	}

	/**
	 * Checks only the neighbour's block; air or any other block gives false, and that side stays
	 * unconnected.
	 */
	private static boolean connects(BlockState state) {
		// The plain pipe joins the siphon system: other pipes, tanks and sprinklers.
		return state.is(SiphonBlocks.PIPE) || state.is(SiphonBlocks.TANK) || state.is(SiphonBlocks.SPRINKLER);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		BlockState state = defaultBlockState();
		// For example, a tank above and a pipe to the east give up and east true and the other
		// four false.
		for (Direction direction : Direction.values())
			state = state.setValue(CONNECTIONS.get(direction), connects(context.getLevel().getBlockState(context.getClickedPos().relative(direction))));
		return state;
	}

	/**
	 * Only the flag for the given direction is rewritten; the other five come back unchanged.
	 */
	@Override
	protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction,
			BlockPos neighborPos, BlockState neighborState, RandomSource random) {
		// Only the side facing the changed neighbour can change.
		return state.setValue(CONNECTIONS.get(direction), connects(neighborState));
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		// Starts from the core and adds one arm per true flag; a pipe joined up and down yields
		// the core plus the UP and DOWN arms, a column from y 0 to 16.
		VoxelShape shape = CORE;
		for (Direction direction : Direction.values())
			if (state.getValue(CONNECTIONS.get(direction)))
				shape = Shapes.or(shape, ARMS.get(direction));
		return shape;
	}
}
