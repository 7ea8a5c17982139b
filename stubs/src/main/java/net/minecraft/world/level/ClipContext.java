// Stand-in for Minecraft's ClipContext: what a ray cast hits (collision or outline shapes, fluids).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ClipContext {
	public enum Block { COLLIDER, OUTLINE }
	public enum Fluid { NONE, SOURCE_ONLY, ANY }

	private final Vec3 from, to;
	private final Block block;
	private final Fluid fluid;
	private final CollisionContext context;

	public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
		this.from = from; this.to = to; this.block = block; this.fluid = fluid;
		this.context = entity == null ? CollisionContext.empty() : CollisionContext.of(entity);
	}

	public Vec3 getFrom() { return from; }
	public Vec3 getTo() { return to; }

	public VoxelShape getBlockShape(BlockState s, BlockGetter g, BlockPos p) {
		return block == Block.COLLIDER ? s.getCollisionShape(g, p, context) : s.getShape(g, p, context);
	}

	// A fluid is as high as its amount (8 = source, about 0.9 of a block).
	public VoxelShape getFluidShape(FluidState f, BlockGetter g, BlockPos p) {
		boolean hit = fluid == Fluid.ANY ? !f.isEmpty() : fluid == Fluid.SOURCE_ONLY && f.isSource();
		// The box is always amount/9 high; Minecraft's fluid shape is a full block when the same
		// fluid lies above.
		return hit ? Shapes.box(0, 0, 0, 1, f.getAmount() / 9.0, 1) : Shapes.empty();
	}
}
