// Stand-in for Minecraft's FlowingFluid: source and flowing water or lava, with a simple spread rule.
package net.minecraft.world.level.material;

import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.*;

public class FlowingFluid extends Fluid {
	public static final BooleanProperty FALLING = BlockStateProperties.FALLING;
	public static final IntegerProperty LEVEL = BlockStateProperties.LEVEL_FLOWING;
	private final boolean source, infinite;
	/**
	 * Drop-off and tick delay are fixed per fluid here. Minecraft's lava reads them from the level
	 * and uses smaller values in ultrawarm dimensions.
	 */
	private final int dropOff, tickDelay;
	private final Supplier<Block> block;
	private FlowingFluid other;

	FlowingFluid(boolean source, boolean infinite, int dropOff, int tickDelay, Supplier<Block> block) {
		super(source ? new Property<?>[] { FALLING } : new Property<?>[] { LEVEL, FALLING });
		this.source = source;
		this.infinite = infinite;
		this.dropOff = dropOff;
		this.tickDelay = tickDelay;
		this.block = block;
	}

	static FlowingFluid[] pair(boolean infinite, int dropOff, int tickDelay, Supplier<Block> block) {
		FlowingFluid s = new FlowingFluid(true, infinite, dropOff, tickDelay, block), f = new FlowingFluid(false, infinite, dropOff, tickDelay, block);
		s.other = f;
		f.other = s;
		return new FlowingFluid[] { s, f };
	}

	public Fluid getSource() { return source ? this : other; }
	public Fluid getFlowing() { return source ? other : this; }
	public FluidState getSource(boolean falling) { return getSource().defaultFluidState().setValue(FALLING, falling); }
	public FluidState getFlowing(int amount, boolean falling) { return getFlowing().defaultFluidState().setValue(LEVEL, amount).setValue(FALLING, falling); }
	public int getTickDelay() { return tickDelay; }

	@Override
	public String toString() { return (source ? "" : "flowing_") + block.get().builtInRegistryHolder().unwrapKey().map(k -> k.identifier().getPath()).orElse("?"); }

	@Override
	public boolean isSame(Fluid fluid) { return fluid == this || fluid == other; }
	@Override
	protected boolean isSource(FluidState state) { return source; }
	@Override
	protected int getAmount(FluidState state) { return source ? 8 : state.getValue(LEVEL); }

	/** Block level: 0 source, 1..7 flowing (8 - amount), 8 falling. */
	@Override
	protected BlockState createLegacyBlock(FluidState state) {
		int level = source ? 0 : state.getValue(FALLING) ? 8 : 8 - state.getAmount();
		return block.get().defaultBlockState().setValue(LiquidBlock.LEVEL, level);
	}

	/** A flowing cell re-reads its neighbours (or dries up), then the fluid spreads down, else sideways. */
	public void tick(Level level, BlockPos pos, FluidState state) {
		if (!state.isSource()) {
			FluidState want = newLiquid(level, pos);
			if (want != state) {
				level.setBlock(pos, want.createLegacyBlock(), Block.UPDATE_ALL);
				if (want.isEmpty()) return;
				state = want;
			}
		}
		BlockPos below = pos.below();
		if (canHold(level, below, 8)) {
			level.setBlock(below, getFlowing(8, true).createLegacyBlock(), Block.UPDATE_ALL);
			return;
		}
		int amount = (state.isSource() || state.getValue(FALLING) ? 8 : state.getAmount()) - dropOff;
		if (amount <= 0) return;
		// This spreads equally to every side that can hold the fluid, unlike Minecraft, which
		// sends spreading fluid only toward the nearest drop it finds.
		for (Direction d : Direction.Plane.HORIZONTAL) {
			BlockPos n = pos.relative(d);
			if (canHold(level, n, amount)) level.setBlock(n, getFlowing(amount, false).createLegacyBlock(), Block.UPDATE_ALL);
		}
	}

	private boolean canHold(Level level, BlockPos pos, int amount) {
		BlockState s = level.getBlockState(pos);
		FluidState f = s.getFluidState();
		if (level.isOutsideBuildHeight(pos) || !(s.isAir() || s.canBeReplaced())) return false;
		return f.isEmpty() || isSame(f.getType()) && !f.isSource() && f.getAmount() < amount && !(f.getValue(FALLING) && amount < 8);
	}

	private FluidState newLiquid(Level level, BlockPos pos) {
		int best = 0, sources = 0;
		for (Direction d : Direction.Plane.HORIZONTAL) {
			FluidState n = level.getFluidState(pos.relative(d));
			if (!isSame(n.getType())) continue;
			if (n.isSource()) sources++;
			best = Math.max(best, n.isSource() || n.getValue(FALLING) ? 8 : n.getAmount());
		}
		if (infinite && sources >= 2) {
			BlockState below = level.getBlockState(pos.below());
			if (below.isFaceSturdy(level, pos.below(), Direction.UP) || below.getFluidState().isSource() && isSame(below.getFluidState().getType())) return getSource(false);
		}
		if (isSame(level.getFluidState(pos.above()).getType())) return getFlowing(8, true);
		return best - dropOff <= 0 ? Fluids.EMPTY.defaultFluidState() : getFlowing(best - dropOff, false);
	}
}
