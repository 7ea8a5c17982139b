/*
 * Keeps a double door's two leaves in the same open state. When a player uses a hand-openable
 * door, sync finds the leaf on the hinge-opposite side. If the two form a valid pair and differ in
 * OPEN, it sets the partner to the clicked leaf's state. partnerDirection locates the partner from
 * facing and hinge, and isPair checks the two lower halves. A thread-local flag stops the partner
 * interaction it fires from syncing back.
 */
package net.mcreator.vanillautilities.procedures;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class DoubleDoorSyncProcedure {
	private static final ThreadLocal<Boolean> SYNCING = ThreadLocal.withInitial(() -> false);

	public static Direction partnerDirection(BlockState state) {
		Direction facing = state.getValue(DoorBlock.FACING);
		// A left-hinged door's partner lies clockwise of its facing and a right-hinged one's
		// counter-clockwise; a left-hinged door facing north looks east.
		return state.getValue(DoorBlock.HINGE) == DoorHingeSide.LEFT ? facing.getClockWise() : facing.getCounterClockWise();
	}

	/** Exactly the opposite-hinge pair we may synchronize. */
	public static boolean isPair(BlockState first, BlockState second) {
		if (!(first.getBlock() instanceof DoorBlock door) || !door.type().canOpenByHand() || !second.is(first.getBlock()) || first.getValue(DoorBlock.HALF) != DoubleBlockHalf.LOWER || second.getValue(DoorBlock.HALF) != DoubleBlockHalf.LOWER)
			return false;
		// Powered doors are excluded, so a leaf that is powered is never changed by this sync.
		return first.getValue(DoorBlock.FACING) == second.getValue(DoorBlock.FACING) && first.getValue(DoorBlock.HINGE) != second.getValue(DoorBlock.HINGE) && !first.getValue(DoorBlock.POWERED) && !second.getValue(DoorBlock.POWERED);
	}

	public static void sync(Level level, BlockPos clickedPos, Player player) {
		// Secondary use (sneaking) leaves the partner alone, and client calls do nothing because
		// the change is made on the server.
		if (level.isClientSide() || SYNCING.get() || player.isSpectator() || !player.mayBuild() || player.isSecondaryUseActive())
			return;
		var clickedState = level.getBlockState(clickedPos);
		if (!(clickedState.getBlock() instanceof DoorBlock))
			return;
		// Works from the lower half whichever half was clicked, since pairs are compared by their
		// lower halves.
		var lower = clickedState.getValue(DoorBlock.HALF) == DoubleBlockHalf.UPPER ? clickedPos.below() : clickedPos;
		var first = level.getBlockState(lower);
		if (!(first.getBlock() instanceof DoorBlock))
			return;
		var secondLower = lower.relative(partnerDirection(first));
		if (!level.hasChunkAt(secondLower) || !level.getWorldBorder().isWithinBounds(secondLower) || !level.mayInteract(player, secondLower) || !level.mayInteract(player, secondLower.above()))
			return;
		var second = level.getBlockState(secondLower);
		// Also requires the partner's upper half to be the same door block.
		if (!isPair(first, second) || !level.getBlockState(secondLower.above()).is(second.getBlock()) || second.getValue(DoorBlock.OPEN).equals(first.getValue(DoorBlock.OPEN)))
			return;
		SYNCING.set(true);
		try {
			// Other use-block listeners may veto the partner interaction.
			var target = new BlockHitResult(Vec3.atCenterOf(secondLower), first.getValue(DoorBlock.FACING), secondLower, false);
			// The checks after the event compare states by identity, so a listener change to
			// either lower half cancels the sync.
			if (UseBlockCallback.EVENT.invoker().interact(player, level, InteractionHand.MAIN_HAND, target) != InteractionResult.PASS || level.getBlockState(lower) != first || level.getBlockState(secondLower) != second)
				return;
			((DoorBlock) second.getBlock()).setOpen(player, level, second, secondLower, first.getValue(DoorBlock.OPEN));
		} finally {
			SYNCING.remove();
		}
	}

}
