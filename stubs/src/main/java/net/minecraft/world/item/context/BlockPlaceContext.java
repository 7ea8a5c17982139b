// Stand-in for Minecraft's BlockPlaceContext: where a block would go (the clicked block if replaceable, else its neighbour).
package net.minecraft.world.item.context;

import java.util.Arrays;
import java.util.Comparator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class BlockPlaceContext extends UseOnContext {
	private final BlockPos relativePos;
	protected boolean replaceClicked;

	public BlockPlaceContext(UseOnContext context) {
		this(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(), context.getHitResult());
	}

	public BlockPlaceContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
		super(level, player, hand, stack, hit);
		relativePos = hit.getBlockPos().relative(hit.getDirection());
		replaceClicked = level.getBlockState(hit.getBlockPos()).canBeReplaced(this);
	}

	@Override
	public BlockPos getClickedPos() { return replaceClicked ? super.getClickedPos() : relativePos; }

	public boolean canPlace() { return replaceClicked || getLevel().getBlockState(getClickedPos()).canBeReplaced(this); }

	public boolean replacingClickedOnBlock() { return replaceClicked; }

	/**
	 * Minecraft takes only the first look-ordered direction here; this stub instead puts the
	 * clicked face's opposite first whenever the clicked block is not replaced.
	 */
	public Direction getNearestLookingDirection() { return getNearestLookingDirections()[0]; }

	/** Directions nearest the look first; when placing against a face, the face's opposite leads. */
	public Direction[] getNearestLookingDirections() {
		Direction[] dirs = Direction.values().clone();
		if (getPlayer() != null) {
			Vec3 look = getPlayer().getViewVector(1.0F);
			Arrays.sort(dirs, Comparator.comparingDouble(d -> -(d.getStepX() * look.x + d.getStepY() * look.y + d.getStepZ() * look.z)));
		}
		if (replaceClicked) return dirs;
		Direction first = getClickedFace().getOpposite();
		Direction[] out = new Direction[dirs.length];
		out[0] = first;
		int i = 1;
		for (Direction d : dirs) if (d != first) out[i++] = d;
		return out;
	}
}
