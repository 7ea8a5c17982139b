// Stand-in for Minecraft's VoxelShape: a union of boxes (block-local coordinates) for outlines, collision and ray casts.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class VoxelShape {
	private final List<AABB> boxes;

	VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }

	public boolean isEmpty() { return boxes.isEmpty(); }
	public List<AABB> toAabbs() { return boxes; }

	public VoxelShape move(double dx, double dy, double dz) {
		List<AABB> out = new ArrayList<>();
		for (AABB b : boxes) out.add(b.move(dx, dy, dz));
		return new VoxelShape(out);
	}

	/** Nearest hit of the segment from→to with this shape placed at pos, or null. */
	public BlockHitResult clip(Vec3 from, Vec3 to, BlockPos pos) {
		for (AABB b : boxes) if (b.move(pos).contains(from)) return new BlockHitResult(from, Direction.getApproximateNearest(from.x - to.x, from.y - to.y, from.z - to.z), pos, true);
		return AABB.clip(boxes, from, to, pos);
	}

	@Override public String toString() { return "VoxelShape" + boxes; }
}
