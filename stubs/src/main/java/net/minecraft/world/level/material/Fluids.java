// Stand-in for Minecraft's Fluids: empty, water and lava (source and flowing).
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;

public final class Fluids {
	public static final Fluid EMPTY = new Fluid();
	private static final FlowingFluid[] W = FlowingFluid.pair(true, 1, 5, () -> Blocks.WATER), L = FlowingFluid.pair(false, 2, 30, () -> Blocks.LAVA);
	public static final FlowingFluid WATER = W[0], FLOWING_WATER = W[1], LAVA = L[0];

	private Fluids() {}
}
