// Stand-in for Minecraft's CropBlock: an aged crop that lives on farmland and drops produce and a seed when ripe.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class CropBlock extends Block {
	public static final IntegerProperty AGE = BlockStateProperties.AGE_7;

	public CropBlock(Properties properties) {
		super(properties);
		registerDefaultState(defaultBlockState().setValue(getAgeProperty(), 0));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(AGE); }

	protected IntegerProperty getAgeProperty() { return AGE; }
	public int getMaxAge() { return getAgeProperty().getMax(); }
	public int getAge(BlockState state) { return state.getValue(getAgeProperty()); }
	public BlockState getStateForAge(int age) { return defaultBlockState().setValue(getAgeProperty(), age); }
	public final boolean isMaxAge(BlockState state) { return getAge(state) >= getMaxAge(); }
	protected ItemLike getBaseSeedId() { return Items.WHEAT_SEEDS; }
	/** What a ripe crop yields besides its seed. */
	protected ItemLike getProduce() { return item("wheat"); }

	static Item item(String id) {
		Item i = BuiltInRegistries.ITEM.getValue(Identifier.withDefaultNamespace(id));
		return i == null ? Items.AIR : i;
	}

	protected boolean mayPlaceOn(BlockState state, BlockGetter level, BlockPos pos) { return state.is(Blocks.FARMLAND); }

	/**
	 * Survival here checks only for farmland below, while Minecraft also requires enough light or
	 * a view of the sky.
	 */
	@Override
	protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) { return mayPlaceOn(level.getBlockState(pos.below()), level, pos.below()); }

	@Override
	protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction, BlockPos neighborPos,
			BlockState neighborState, RandomSource random) {
		return canSurvive(state, level, pos) ? state : Blocks.AIR.defaultBlockState();
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return box(0, 0, 0, 16, 2 + 14 * getAge(state) / getMaxAge(), 16);
	}

	@Override
	protected List<ItemStack> rollDrops(BlockState state, ServerLevel level, BlockPos pos, ItemInstance tool) {
		Item seed = getBaseSeedId().asItem(), produce = getProduce().asItem();
		// Counts are fixed here: one produce and one seed, or two seeds when they are the same
		// item, whereas Minecraft's loot tables roll random counts for ripe crops.
		if (!isMaxAge(state)) return stacks(seed, 1);
		return produce == seed ? stacks(seed, 2) : List.of(new ItemStack(produce), new ItemStack(seed));
	}
}
