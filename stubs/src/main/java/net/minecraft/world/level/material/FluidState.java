// Stand-in for Minecraft's FluidState: a fluid with its amount (1..8) and falling flag.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class FluidState extends StateHolder<Fluid, FluidState> {
	public FluidState(Fluid owner, StateDefinition<Fluid, FluidState> definition, int index) { super(owner, definition, index); }

	public Fluid getType() { return owner; }
	public boolean is(Fluid fluid) { return owner == fluid; }
	public boolean isEmpty() { return owner == Fluids.EMPTY; }
	public boolean isSource() { return owner.isSource(this); }
	public int getAmount() { return owner.getAmount(this); }
	public BlockState createLegacyBlock() { return owner.createLegacyBlock(this); }

	/** Falling fluid fills its block; otherwise the height is amount / 9. */
	public float getOwnHeight() { return isEmpty() ? 0 : hasProperty(FlowingFluid.FALLING) && getValue(FlowingFluid.FALLING) ? 1 : getAmount() / 9.0F; }

	public VoxelShape getShape(BlockGetter level, BlockPos pos) { return isEmpty() ? Shapes.empty() : Shapes.box(0, 0, 0, 1, getOwnHeight(), 1); }
}
