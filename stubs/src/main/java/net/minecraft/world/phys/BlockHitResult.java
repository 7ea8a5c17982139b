// Stand-in for Minecraft's BlockHitResult: a block face hit (or a miss) at a location.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
	private final Direction direction;
	private final BlockPos blockPos;
	private final boolean miss;

	/**
	 * The inside flag is dropped in this stub; Minecraft's BlockHitResult keeps it and reports it
	 * from isInside().
	 */
	public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) { this(false, location, direction, pos); }

	private BlockHitResult(boolean miss, Vec3 location, Direction direction, BlockPos pos) {
		super(location);
		this.miss = miss;
		this.direction = direction;
		this.blockPos = pos;
	}

	public static BlockHitResult miss(Vec3 location, Direction direction, BlockPos pos) { return new BlockHitResult(true, location, direction, pos); }
	public BlockPos getBlockPos() { return blockPos; }
	public Direction getDirection() { return direction; }
	@Override public Type getType() { return miss ? Type.MISS : Type.BLOCK; }
}
