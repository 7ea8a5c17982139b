// Stand-in for Minecraft's BlockGetter: reading blocks, fluids, block entities; ray casts.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public interface BlockGetter {
	BlockEntity getBlockEntity(BlockPos pos);
	BlockState getBlockState(BlockPos pos);

	default FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }

	// Walks the blocks along the segment (voxel traversal) and returns the first shape or fluid hit.
	default BlockHitResult clip(ClipContext c) {
		Vec3 a = c.getFrom(), b = c.getTo();
		double dx = b.x() - a.x(), dy = b.y() - a.y(), dz = b.z() - a.z();
		int x = (int) Math.floor(a.x()), y = (int) Math.floor(a.y()), z = (int) Math.floor(a.z());
		int sx = dx > 0 ? 1 : -1, sy = dy > 0 ? 1 : -1, sz = dz > 0 ? 1 : -1;
		double ix = dx == 0 ? Double.MAX_VALUE : 1 / Math.abs(dx), iy = dy == 0 ? Double.MAX_VALUE : 1 / Math.abs(dy), iz = dz == 0 ? Double.MAX_VALUE : 1 / Math.abs(dz);
		double tx = dx == 0 ? Double.MAX_VALUE : (sx > 0 ? x + 1 - a.x() : a.x() - x) * ix;
		double ty = dy == 0 ? Double.MAX_VALUE : (sy > 0 ? y + 1 - a.y() : a.y() - y) * iy;
		double tz = dz == 0 ? Double.MAX_VALUE : (sz > 0 ? z + 1 - a.z() : a.z() - z) * iz;
		// After 1024 blocks the walk gives up and reports a miss; Minecraft's traversal has no
		// step cap and runs to the segment's end.
		for (int i = 0; i < 1024; i++) {
			BlockPos p = new BlockPos(x, y, z);
			BlockHitResult bh = c.getBlockShape(getBlockState(p), this, p).clip(a, b, p);
			BlockHitResult fh = c.getFluidShape(getFluidState(p), this, p).clip(a, b, p);
			if (bh != null || fh != null) return bh == null ? fh : fh == null ? bh
					: fh.getLocation().distanceToSqr(a) < bh.getLocation().distanceToSqr(a) ? fh : bh;
			double t = Math.min(tx, Math.min(ty, tz));
			if (t > 1) break;
			if (t == tx) { x += sx; tx += ix; } else if (t == ty) { y += sy; ty += iy; } else { z += sz; tz += iz; }
		}
		return BlockHitResult.miss(b, Direction.getApproximateNearest(-dx, -dy, -dz), BlockPos.containing(b.x(), b.y(), b.z()));
	}
}
