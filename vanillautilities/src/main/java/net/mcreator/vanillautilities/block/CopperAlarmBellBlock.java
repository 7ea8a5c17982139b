/*
 * A copper bell that checks the area around it for monsters every 20 server ticks and stores the
 * result in its ACTIVE state. It gives a full redstone signal while ACTIVE is true. Ticks
 * reschedule themselves: placement starts the loop and each tick queues the next. Static helpers
 * hold the range, detection and ring rules so that tick and the use handler share them. Using the
 * bell with an empty main hand cycles the range, or toggles quiet mode while sneaking, and forces
 * a re-check on the next tick.
 */
package net.mcreator.vanillautilities.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class CopperAlarmBellBlock extends Block {
	public static final IntegerProperty RANGE = IntegerProperty.create("range", 1, 3);
	public static final BooleanProperty ACTIVE = BooleanProperty.create("active");
	public static final BooleanProperty QUIET = BooleanProperty.create("quiet");

	public CopperAlarmBellBlock(Properties properties) {
		super(properties);
		this.registerDefaultState(this.stateDefinition.any().setValue(RANGE, 1).setValue(ACTIVE, false).setValue(QUIET, false));
	}

	public static int radius(int range) {
		// Each range level adds 8 blocks and is clamped first, so 1, 2 and 3 give 8, 16 and 24
		// blocks; out-of-range values such as 0 or 5 become 8 or 24.
		return Math.clamp(range, 1, 3) * 8;
	}

	public static boolean detects(MobCategory category, boolean living, double distanceSquared, int range) {
		// Distance is compared in squared form against radius squared. At range 2 a monster 15
		// blocks away (225) is detected and one 17 blocks away (289) is not. NaN, infinite or
		// negative distances are rejected.
		return living && category == MobCategory.MONSTER && Double.isFinite(distanceSquared) && distanceSquared >= 0 && distanceSquared <= radius(range) * radius(range);
	}

	public static boolean shouldRing(boolean wasActive, boolean isActive, boolean quiet) {
		// Rings only on the rising edge from inactive to active, and never while quiet, so a
		// monster that stays in range does not ring on every check.
		return !wasActive && isActive && !quiet;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(RANGE, ACTIVE, QUIET);
	}

	@Override
	protected boolean isSignalSource(BlockState state) {
		return true;
	}

	@Override
	protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
		return state.getValue(ACTIVE) ? 15 : 0;
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return Shapes.or(
				box(1, 0, 1, 15, 2, 15),
				box(1, 2, 6, 3, 16, 10),
				box(13, 2, 6, 15, 16, 10),
				box(3, 14, 6, 13, 16, 10),
				box(3, 3, 3, 13, 12, 13));
	}

	@Override
	protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
		return level.getBlockState(pos.below()).isFaceSturdy(level, pos.below(), Direction.UP);
	}

	@Override
	protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction, BlockPos neighborPos,
			BlockState neighborState, RandomSource random) {
		// Only a change below can remove the support tested in canSurvive, so the other directions
		// skip that test.
		return direction == Direction.DOWN && !canSurvive(state, level, pos) ? Blocks.AIR.defaultBlockState()
				: super.updateShape(state, level, ticks, pos, direction, neighborPos, neighborState, random);
	}

	@Override
	protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState previous, boolean moved) {
		if (!level.isClientSide())
			level.scheduleTick(pos, this, 1);
	}

	@Override
	protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		int range = state.getValue(RANGE);
		Vec3 center = Vec3.atCenterOf(pos);
		// The box search inflates by the radius along each axis, which gives a cube; the detects
		// filter then trims it to a sphere around the block center.
		boolean active = !level.getEntitiesOfClass(Mob.class, new AABB(pos).inflate(radius(range)),
				mob -> detects(mob.getType().getCategory(), mob.isAlive() && !mob.isSpectator(), mob.distanceToSqr(center), range)).isEmpty();
		boolean wasActive = state.getValue(ACTIVE);
		// The state is written only when it changes, and the sound plays only if that write
		// succeeded.
		if (active != wasActive && level.setBlock(pos, state.setValue(ACTIVE, active), Block.UPDATE_ALL)
				&& shouldRing(wasActive, active, state.getValue(QUIET)))
			level.playSound(null, pos, SoundEvents.BELL_BLOCK, SoundSource.BLOCKS, 1, 0.8F);

		level.scheduleTick(pos, this, 20);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		if (player.isSpectator() || !player.mayBuild() || !player.getMainHandItem().isEmpty() || !level.mayInteract(player, pos))
			return InteractionResult.PASS;
		if (!level.isClientSide()) {
			// Sneaking toggles QUIET; otherwise RANGE cycles 1, 2, 3 and back to 1.
			BlockState updated = player.isSecondaryUseActive() ? state.cycle(QUIET) : state.cycle(RANGE);
			if (!level.setBlock(pos, updated, Block.UPDATE_ALL))
				return InteractionResult.FAIL;

			// Re-checks right away so that ACTIVE reflects the new range without waiting for the
			// next 20-tick check.
			level.scheduleTick(pos, this, 1);
			player.sendOverlayMessage(Component.literal("Alarm range: " + radius(updated.getValue(RANGE)) + " blocks | " + (updated.getValue(QUIET) ? "Quiet" : "Audible")));
		}
		return InteractionResult.SUCCESS;
	}
}
