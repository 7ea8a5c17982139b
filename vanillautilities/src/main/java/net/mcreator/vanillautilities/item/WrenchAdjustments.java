/*
 * Works out the next orientation that one wrench step gives a block state, and checks whether two
 * states differ by exactly one such step. adjust() handles stairs, slabs, pillars and glazed
 * terracotta; any other state, or any state with a block entity, comes back unchanged.
 * isAdjustment() runs adjust() in both directions on shape-normalized states and compares the
 * results.
 */
package net.mcreator.vanillautilities.item;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.GlazedTerracottaBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.block.state.properties.StairsShape;

public final class WrenchAdjustments {
	private WrenchAdjustments() {
	}

	public static BlockState adjust(BlockState state, boolean reverse) {
		if (state.hasBlockEntity())
			return state;
		if (state.getBlock() instanceof StairBlock) {
			if (reverse)
				return state.cycle(BlockStateProperties.HALF);
			Direction facing = state.getValue(BlockStateProperties.HORIZONTAL_FACING);
			BlockState turned = state.setValue(BlockStateProperties.HORIZONTAL_FACING, facing.getClockWise());
			// A forward step turns the stair clockwise and flips its half when wrapping from west
			// to north. Eight steps therefore visit north to west on the bottom half, then north
			// to west on the top half, then return. A reverse step only flips the half.
			return facing == Direction.WEST ? turned.cycle(BlockStateProperties.HALF) : turned;
		}
		if (state.getBlock() instanceof SlabBlock) {
			SlabType type = state.getValue(BlockStateProperties.SLAB_TYPE);
			// Double slabs stay as they are; for slabs the reverse flag makes no difference.
			return type == SlabType.DOUBLE ? state
					: state.setValue(BlockStateProperties.SLAB_TYPE, type == SlabType.TOP ? SlabType.BOTTOM : SlabType.TOP);
		}
		if (state.getBlock() instanceof RotatedPillarBlock) {
			Direction.Axis axis = state.getValue(BlockStateProperties.AXIS);
			// Forward cycles X to Y to Z to X; reverse is the inverse, X to Z to Y to X.
			Direction.Axis next = reverse
					? (axis == Direction.Axis.X ? Direction.Axis.Z : axis == Direction.Axis.Y ? Direction.Axis.X : Direction.Axis.Y)
					: (axis == Direction.Axis.X ? Direction.Axis.Y : axis == Direction.Axis.Y ? Direction.Axis.Z : Direction.Axis.X);
			return state.setValue(BlockStateProperties.AXIS, next);
		}
		if (state.getBlock() instanceof GlazedTerracottaBlock) {
			Direction facing = state.getValue(BlockStateProperties.HORIZONTAL_FACING);
			return state.setValue(BlockStateProperties.HORIZONTAL_FACING,
					reverse ? facing.getCounterClockWise() : facing.getClockWise());
		}
		return state;
	}

	public static boolean isAdjustment(BlockState before, BlockState after) {
		if (before.getBlock() != after.getBlock() || before.hasBlockEntity() || after.hasBlockEntity())
			return false;
		BlockState normalizedBefore = normalizeShape(before);
		BlockState normalizedAfter = normalizeShape(after);
		// States are compared by identity, which works because the game keeps one shared instance
		// per property combination. Example: a north-facing bottom stair against the same stair on
		// the top half matches through the reverse step; equal states give false.
		return normalizedBefore != normalizedAfter
				&& (normalizeShape(adjust(normalizedBefore, false)) == normalizedAfter
				|| normalizeShape(adjust(normalizedBefore, true)) == normalizedAfter);
	}

	private static BlockState normalizeShape(BlockState state) {
		// Stair shape follows neighbouring blocks, so both sides are set to straight to keep shape
		// out of the comparison.
		return state.getBlock() instanceof StairBlock
				? state.setValue(BlockStateProperties.STAIRS_SHAPE, StairsShape.STRAIGHT)
				: state;
	}
}
