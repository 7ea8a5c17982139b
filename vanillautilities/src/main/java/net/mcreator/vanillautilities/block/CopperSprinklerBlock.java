/*
 * A sprinkler that, every 100 server ticks, spends its FILLED charge to fully moisten dry farmland
 * around it. While filled and unpowered, it flood-fills the layer it sits on through air and crop
 * cells, then wets the farmland under each reached cell. The charge is cleared before watering and
 * restored if nothing was wetted, so it is spent only when something changes.
 */
package net.mcreator.vanillautilities.block;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class CopperSprinklerBlock extends Block {
	public static final BooleanProperty FILLED = BooleanProperty.create("filled");

	public CopperSprinklerBlock(Properties properties) {
		super(properties);
		this.registerDefaultState(this.stateDefinition.any().setValue(FILLED, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FILLED);
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return Shapes.or(
				box(5, 0, 5, 11, 12, 11),
				box(2, 12, 2, 14, 15, 14));
	}

	@Override
	protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState previous, boolean moved) {
		if (!level.isClientSide())
			level.scheduleTick(pos, this, 100);
	}

	// Horizontal flood fill over open cells within 4 blocks of the source on each axis.
	public static Set<BlockPos> reachable(BlockPos source, Predicate<BlockPos> open) {
		// Cells are marked seen before the open test, so each cell is tested at most once even
		// when several neighbors reach it.
		ArrayDeque<BlockPos> queue = new ArrayDeque<>();
		Set<BlockPos> seen = new HashSet<>();
		Set<BlockPos> result = new HashSet<>();
		queue.add(source);
		seen.add(source);
		result.add(source);

		while (!queue.isEmpty()) {
			BlockPos pos = queue.removeFirst();
			for (Direction direction : List.of(Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST)) {
				BlockPos next = pos.relative(direction);
				// Square bound: with the source at (0,64,0), (4,64,-4) is in range but (5,64,0) is
				// not, giving at most 81 cells. Closed cells stop the fill, so a cell behind a
				// wall is reached only by a path around it.
				if (Math.abs(next.getX() - source.getX()) <= 4 && Math.abs(next.getZ() - source.getZ()) <= 4
						&& seen.add(next) && open.test(next)) {
					result.add(next);
					queue.addLast(next);
				}
			}
		}
		return result;
	}

	@Override
	protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		if (state.getValue(FILLED) && !level.hasNeighborSignal(pos)) {
			List<BlockPos> farmland = new ArrayList<>();
			// An open cell must be loaded, inside the border, and air or a crop. The source is
			// added without this test, so the soil under the sprinkler itself is also checked.
			for (BlockPos water : reachable(pos, candidate -> {
				if (!level.hasChunkAt(candidate) || !level.getWorldBorder().isWithinBounds(candidate))
					return false;
				BlockState above = level.getBlockState(candidate);
				return above.isAir() || above.getBlock() instanceof CropBlock;
			})) {
				BlockPos soil = water.below();
				if (level.isOutsideBuildHeight(soil) || !level.hasChunkAt(soil) || !level.getWorldBorder().isWithinBounds(soil))
					continue;

				BlockState soilState = level.getBlockState(soil);
				if (soilState.is(Blocks.FARMLAND) && soilState.getValue(BlockStateProperties.MOISTURE) < 7)
					farmland.add(soil);
			}

			// The charge is cleared first, and watering happens only if that write succeeds.
			if (!farmland.isEmpty() && level.setBlock(pos, state.setValue(FILLED, false), Block.UPDATE_CLIENTS)) {
				int wet = 0;
				for (BlockPos soil : farmland) {
					BlockState soilState = level.getBlockState(soil);
					// Each target is read and checked again before it is set to the maximum
					// moisture of 7.
					if (soilState.is(Blocks.FARMLAND) && soilState.getValue(BlockStateProperties.MOISTURE) < 7
							&& level.setBlock(soil, soilState.setValue(BlockStateProperties.MOISTURE, 7), Block.UPDATE_CLIENTS))
						wet++;
				}
				// When no soil changed, the original filled state is written back so the charge is
				// kept.
				if (wet == 0)
					level.setBlock(pos, state, Block.UPDATE_CLIENTS);
				else
					level.sendParticles(ParticleTypes.SPLASH, pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5, 8, 1.5, 0.1, 1.5, 0.05);
			}
		}
		level.scheduleTick(pos, this, 100);
	}
}
