// Stand-in for Minecraft's BlockBehaviour: a block's properties and its overridable hooks (called through BlockState).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.*;

public abstract class BlockBehaviour {
	protected final Properties properties;
	protected final ResourceKey<Block> id;
	protected final boolean hasCollision, noLootTable;

	protected BlockBehaviour(Properties properties) {
		this.properties = properties;
		id = properties.id;
		hasCollision = properties.hasCollision;
		noLootTable = properties.noLootTable;
	}


	protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState old, boolean moved) {}

	protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos pos, boolean moved) {}

	protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction,
			BlockPos neighborPos, BlockState neighborState, RandomSource random) {
		return state;
	}

	protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean moved) {}

	protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}

	/** The default lets the click go on to useWithoutItem. */
	protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		return InteractionResult.TRY_WITH_EMPTY_HAND;
	}

	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		return InteractionResult.PASS;
	}

	protected boolean isSignalSource(BlockState state) { return false; }

	protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) { return 0; }

	protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) { return true; }

	/**
	 * Air gets its empty shape from this default here; in Minecraft the default is a full block
	 * and AirBlock overrides getShape.
	 */
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return properties.isAir ? Shapes.empty() : Shapes.block();
	}

	protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return hasCollision ? getShape(state, level, pos, context) : Shapes.empty();
	}

	/** Share of the block broken per tick: speed / hardness / 30 with the right tool, / 100 without. */
	protected float getDestroyProgress(BlockState state, Player player, BlockGetter level, BlockPos pos) {
		float hardness = state.getDestroySpeed(level, pos);
		if (hardness == -1.0F) return 0.0F;
		return player.getDestroySpeed(state) / hardness / (player.hasCorrectToolForDrops(state) ? 30 : 100);
	}

	protected FluidState getFluidState(BlockState state) { return Fluids.EMPTY.defaultFluidState(); }

	protected boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
		return properties.replaceable && (context.getItemInHand().isEmpty() || !context.getItemInHand().is(state.getBlock().asItem()));
	}

	/**
	 * Only a few of Minecraft's block properties exist here; light level, map colour, friction and
	 * the like have no field.
	 */
	public static class Properties {
		ResourceKey<Block> id;
		float destroyTime, explosionResistance;
		boolean hasCollision = true, canOcclude = true, isAir, replaceable, requiresCorrectToolForDrops, noLootTable;
		SoundType soundType = SoundType.STONE;
		PushReaction pushReaction = PushReaction.NORMAL;

		public static Properties of() { return new Properties(); }

		public static Properties ofFullCopy(BlockBehaviour block) {
			Properties o = block.properties, p = new Properties();
			p.id = o.id;
			p.destroyTime = o.destroyTime;
			p.explosionResistance = o.explosionResistance;
			p.hasCollision = o.hasCollision;
			p.canOcclude = o.canOcclude;
			p.isAir = o.isAir;
			p.replaceable = o.replaceable;
			p.requiresCorrectToolForDrops = o.requiresCorrectToolForDrops;
			p.noLootTable = o.noLootTable;
			p.soundType = o.soundType;
			p.pushReaction = o.pushReaction;
			return p;
		}

		public Properties setId(ResourceKey<Block> id) { this.id = id; return this; }
		public Properties strength(float destroyTime, float resistance) { this.destroyTime = destroyTime; explosionResistance = Math.max(0, resistance); return this; }
		public Properties strength(float strength) { return strength(strength, strength); }
		public Properties instabreak() { return strength(0); }
		public Properties sound(SoundType sound) { soundType = sound; return this; }
		public Properties noOcclusion() { canOcclude = false; return this; }
		public Properties noCollision() { hasCollision = false; canOcclude = false; return this; }
		public Properties noLootTable() { noLootTable = true; return this; }
		public Properties pushReaction(PushReaction reaction) { pushReaction = reaction; return this; }
		public Properties requiresCorrectToolForDrops() { requiresCorrectToolForDrops = true; return this; }
		/**
		 * Minecraft's air() only sets isAir; this one also calls noCollision, replaceable and
		 * noLootTable.
		 */
		public Properties air() { isAir = true; return noCollision().replaceable().noLootTable(); }
		public Properties replaceable() { replaceable = true; return this; }
	}
}
