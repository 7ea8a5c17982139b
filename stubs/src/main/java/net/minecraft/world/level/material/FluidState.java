// Stand-in for Minecraft's FluidState: a fluid with its amount (1..8) and falling flag.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.*;

public final class FluidState extends StateHolder<Fluid, FluidState> {
	public FluidState(Fluid owner, StateDefinition<Fluid, FluidState> definition, int index) { super(owner, definition, index); }

	public Fluid getType() { return owner; }
	public boolean is(Fluid fluid) { return owner == fluid; }
	public boolean isEmpty() { return owner == Fluids.EMPTY; }
	public boolean isSource() { return owner.isSource(this); }
	public int getAmount() { return owner.getAmount(this); }
	public BlockState createLegacyBlock() { return owner.createLegacyBlock(this); }
}
