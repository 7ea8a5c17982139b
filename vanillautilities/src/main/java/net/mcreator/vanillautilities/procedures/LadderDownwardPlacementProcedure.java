/*
 * Turns the use of a held ladder on a block into the placement of a vertical run of ladders.
 * placeRun works out the facing, the start cell and the direction, and caps the run at the ladders
 * carried. LadderRuns.extend then walks the cells through an Access whose inspect judges each cell
 * and whose place uses a ladder stack through vanilla item placement. The listener exists only
 * once the constructor has run, and each construction registers it again.
 */
package net.mcreator.vanillautilities.procedures;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class LadderDownwardPlacementProcedure {
	public LadderDownwardPlacementProcedure() {
		UseBlockCallback.EVENT.register(LadderDownwardPlacementProcedure::placeRun);
	}

	private static InteractionResult placeRun(Player player, Level level,
			InteractionHand hand, BlockHitResult hit) {
		// Sneaking or holding anything but a ladder passes, which leaves vanilla single placement
		// in charge.
		if (!player.getItemInHand(hand).is(Items.LADDER) || player.isSecondaryUseActive())
			return InteractionResult.PASS;
		if (player.isSpectator() || !player.mayBuild()
				|| !player.isWithinBlockInteractionRange(hit.getBlockPos(), 0.0))
			return InteractionResult.FAIL;

		var clicked = hit.getBlockPos();
		var clickedState = level.getBlockState(clicked);
		// Continue an existing ladder, otherwise attach to the clicked block's outer face
		var facing = clickedState.is(Blocks.LADDER) ? clickedState.getValue(LadderBlock.FACING)
				: LadderRuns.outward(hit.getDirection(), clicked, hit.getLocation(),
				player.getDirection());
		// A clicked ladder is the start, so extend sees it as EXISTING and moves past it;
		// otherwise the run starts in the cell in front of the face.
		var start = clickedState.is(Blocks.LADDER) ? clicked : clicked.relative(facing);
		int step = LadderRuns.step(hit.getDirection(), player.getXRot());
		// The client reports success without placing; the server does the placement.
		if (level.isClientSide())
			return InteractionResult.SUCCESS;

		// Players with infinite materials may place up to MAX_STEPS ladders; others are limited by
		// countLadders.
		int supply = player.hasInfiniteMaterials() ? LadderRuns.MAX_STEPS : countLadders(player);
		int placed = LadderRuns.extend(start, step, supply, new LadderRuns.Access() {
			@Override
			public LadderRuns.Cell inspect(BlockPos pos) {
				// The support is the block the ladder hangs on, one step behind it against the
				// facing.
				var support = pos.relative(facing.getOpposite());
				// The cell and its support must both be loaded, inside the build height and the
				// world border, and open to this player; any failure ends the run.
				if (level.isOutsideBuildHeight(pos) || !level.hasChunkAt(pos)
						|| !level.hasChunkAt(support)
						|| !level.getWorldBorder().isWithinBounds(pos)
						|| !level.getWorldBorder().isWithinBounds(support)
						|| !level.mayInteract(player, pos) || !level.mayInteract(player, support))
					return LadderRuns.Cell.BLOCKED;
				var current = level.getBlockState(pos);
				// A ladder with the same facing is passed over, and a ladder with a different
				// facing stops the run.
				if (current.is(Blocks.LADDER))
					return current.getValue(LadderBlock.FACING) == facing
							? LadderRuns.Cell.EXISTING : LadderRuns.Cell.BLOCKED;
				if (!current.isAir() && !current.is(Blocks.WATER))
					return LadderRuns.Cell.BLOCKED;
				// The candidate is waterlogged when the cell holds water, so canSurvive tests the
				// state that would really be placed.
				var ladder = Blocks.LADDER.defaultBlockState().setValue(LadderBlock.FACING, facing)
						.setValue(LadderBlock.WATERLOGGED, level.getFluidState(pos).is(Fluids.WATER));
				return ladder.canSurvive(level, pos) ? LadderRuns.Cell.PLACEABLE
						: LadderRuns.Cell.BLOCKED;
			}

			@Override
			public boolean place(BlockPos pos) {
				// Takes the held stack first, then the first ladder slot, so the run continues
				// after the held stack runs out.
				var ladders = nextStack(player, hand);
				if (ladders.isEmpty())
					return false;
				var support = pos.relative(facing.getOpposite());
				// Aims at the support face that looks into the cell: a NORTH facing with support
				// at (0,64,0) gives the point (0.5,64.5,0.0).
				var point = Vec3.atCenterOf(support).add(facing.getStepX() * 0.5, 0.0,
						facing.getStepZ() * 0.5);
				var placementHit = new BlockHitResult(point, facing, support, false);
				// Using useOn applies the vanilla placement rules and takes the ladder from the
				// stack; the anonymous subclass is there to reach the protected constructor.
				var result = ladders.useOn(new UseOnContext(level, player, hand, ladders, placementHit) {});
				// A placement counts only when a ladder really ended up in the cell.
				return result.consumesAction() && level.getBlockState(pos).is(Blocks.LADDER);
			}
		});
		// Marks the inventory changed because stacks other than the held one may have shrunk.
		player.getInventory().setChanged();
		// Zero means the first cell needing a ladder was blocked, or its placement failed.
		if (placed == 0) {
			player.sendOverlayMessage(Component.translatable("message.vanilla_utilities.ladder_run.blocked"));
			return InteractionResult.FAIL;
		}
		player.sendOverlayMessage(Component.translatable(step < 0
				? "message.vanilla_utilities.ladder_run.down"
				: "message.vanilla_utilities.ladder_run.up", placed));
		return InteractionResult.SUCCESS_SERVER;
	}

	/**
	 * Each stack adds at most MAX_STEPS, and the scan returns early once the total reaches that
	 * cap.
	 */
	private static int countLadders(Player player) {
		int count = 0;
		for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
			var stack = player.getInventory().getItem(slot);
			if (stack.is(Items.LADDER))
				count += Math.min(stack.getCount(), LadderRuns.MAX_STEPS);
			if (count >= LadderRuns.MAX_STEPS)
				return LadderRuns.MAX_STEPS;
		}
		return count;
	}

	private static ItemStack nextStack(Player player, InteractionHand hand) {
		var held = player.getItemInHand(hand);
		if (held.is(Items.LADDER))
			return held;
		for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
			var stack = player.getInventory().getItem(slot);
			if (stack.is(Items.LADDER))
				return stack;
		}
		return ItemStack.EMPTY;
	}
}
