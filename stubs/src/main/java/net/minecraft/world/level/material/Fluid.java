// Stand-in for Minecraft's Fluid: a fluid type with its states; this base is the empty fluid.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;

public class Fluid {
	protected final StateDefinition<Fluid, FluidState> stateDefinition;

	protected Fluid(Property<?>... properties) {
		stateDefinition = new StateDefinition.Builder<Fluid, FluidState>(this).add(properties).create(FluidState::new);
	}

	public FluidState defaultFluidState() { return stateDefinition.any(); }
	public boolean isSame(Fluid other) { return this == other; }
	/**
	 * These fixed answers match what the game's empty fluid gives; the game's Fluid leaves them
	 * abstract for each fluid to supply.
	 */
	protected boolean isSource(FluidState state) { return false; }
	protected int getAmount(FluidState state) { return 0; }
	protected BlockState createLegacyBlock(FluidState state) { return Blocks.AIR.defaultBlockState(); }
}
