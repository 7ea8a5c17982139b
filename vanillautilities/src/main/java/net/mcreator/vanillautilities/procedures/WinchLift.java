/*
 * Moves a rope-hung platform one block up or down beneath a winch block and carries the entities
 * standing on it. The winch's DEPTH property holds the rope length: rope fills the blocks 1 to
 * depth below the winch, and the platform sits at depth + 1. turn checks reach, limits, column
 * integrity, destination, string and rider clearance, and lets protection and use-block listeners
 * refuse. Only then does it rewrite the three blocks, charge or refund string, move riders and
 * send neighbour updates. dismantle clears a column and returns the string that was paid for.
 */
package net.mcreator.vanillautilities.procedures;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.mcreator.vanillautilities.block.RopeWinchBlock;
import net.mcreator.vanillautilities.block.WinchRopeBlock;
import net.mcreator.vanillautilities.init.WinchBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class WinchLift {
	/**
	 * Set during the commit phase of turn, so a turn started from a listener or a block update
	 * there returns at once.
	 */
	private static final ThreadLocal<Boolean> MOVING = ThreadLocal.withInitial(() -> false);

	/**
	 * Going up shortens the rope. The result is clamped to 0–16, so depth 0 up gives 0 and depth
	 * 16 down gives 16.
	 */
	public static int nextDepth(int depth, boolean up) {
		return Math.max(0, Math.min(16, depth + (up ? -1 : 1)));
	}

	/**
	 * Depth 0 puts the platform directly below the winch. Depth 3 puts it four below, with rope in
	 * the three blocks above it.
	 */
	public static BlockPos platform(BlockPos winch, int depth) {
		return winch.below(depth + 1);
	}

	private static void message(Player player, String key) {
		player.sendOverlayMessage(Component.translatable("message.vanilla_utilities.winch." + key));
	}

	public static void turn(Player player, BlockPos winch, boolean up) {
		if (MOVING.get() || !(player.level() instanceof ServerLevel level))
			return;
		if (!level.hasChunkAt(winch) || !level.getBlockState(winch).is(WinchBlocks.WINCH) || player.isSpectator() || !player.mayBuild())
			return;
		BlockState state = level.getBlockState(winch);
		int depth = state.getValue(RopeWinchBlock.DEPTH);
		int next = nextDepth(depth, up);
		BlockPos oldPos = platform(winch, depth);
		BlockPos newPos = platform(winch, next);
		// Riding means the player's box touches the space above the old platform and their feet
		// are within 0.25 of its top face. A rider may turn the winch from beyond normal reach.
		boolean riding = player.getBoundingBox().intersects(new AABB(oldPos).move(0, 1, 0).inflate(0.1))
				&& Math.abs(player.getY() - oldPos.getY() - 1.0) < 0.25;

		if (!riding && !player.isWithinBlockInteractionRange(winch, 0)) {
			message(player, "range");
			return;
		}
		// Only true at the clamp ends, 0 going up or 16 going down.
		if (depth == next) {
			message(player, "limit");
			return;
		}
		if (!level.hasChunkAt(newPos) || level.isOutsideBuildHeight(newPos) || !level.getWorldBorder().isWithinBounds(newPos)) {
			message(player, "blocked");
			return;
		}
		if (!level.getBlockState(oldPos).is(WinchBlocks.PLATFORM)) {
			message(player, "broken");
			return;
		}
		// Every block between the winch and the platform must be rope, or the column counts as
		// broken.
		for (int i = 1; i <= depth; i++) {
			if (!level.getBlockState(winch.below(i)).is(WinchBlocks.ROPE)) {
				message(player, "broken");
				return;
			}
		}
		BlockState destination = level.getBlockState(newPos);
		// Going up, the new platform takes the lowest rope block: from depth 3, newPos is three
		// below the winch, and the old platform four below becomes air. Going down, the block
		// under the old platform must be air, and the old platform becomes rope.
		if (up ? !destination.is(WinchBlocks.ROPE) : !destination.isAir()) {
			message(player, "blocked");
			return;
		}

		// The first string stack in the main inventory is used. Its slot is kept so the stack can
		// be confirmed unchanged after the listeners run.
		ItemStack string = ItemStack.EMPTY;
		int stringSlot = -1;
		if (!up && !player.hasInfiniteMaterials()) {
			for (int i = 0; i < Inventory.INVENTORY_SIZE; i++) {
				if (player.getInventory().getItem(i).is(Items.STRING)) {
					string = player.getInventory().getItem(i);
					stringSlot = i;
					break;
				}
			}
			if (string.isEmpty()) {
				message(player, "string");
				return;
			}
		}

		int delta = up ? 1 : -1;
		ArrayList<Entity> riders = new ArrayList<>();
		// A rider must have its feet within 0.25 of the platform top and its box overlapping the
		// block above the platform.
		for (Entity entity : level.getEntities(null, new AABB(oldPos).inflate(0, 2, 0))) {
			if (!entity.isSpectator() && Math.abs(entity.getY() - oldPos.getY() - 1.0) < 0.25
					&& entity.getBoundingBox().intersects(new AABB(oldPos).move(0, 1, 0)))
				riders.add(entity);
		}
		for (Entity entity : riders) {
			// Mounted entities block the move. So does any rider whose box, shifted by delta,
			// would hit a block; oldPos is ignored there because that block is replaced.
			if (entity.isPassenger() || entity.isVehicle() || !clear(level, entity.getBoundingBox().move(0, delta, 0), oldPos)) {
				message(player, "blocked");
				return;
			}
		}
		// Any other non-spectator entity inside the destination block blocks the move.
		for (Entity entity : level.getEntities(null, new AABB(newPos))) {
			if (!entity.isSpectator() && !riders.contains(entity)) {
				message(player, "blocked");
				return;
			}
		}

		MOVING.set(true);
		try {
			// Each of the three blocks must pass mayInteract and a simulated use on its top face.
			// Any listener result other than PASS counts as a refusal.
			for (BlockPos pos : List.of(winch, oldPos, newPos)) {
				if (!level.mayInteract(player, pos)
						|| UseBlockCallback.EVENT.invoker().interact(player, level, InteractionHand.MAIN_HAND,
								new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false)) != InteractionResult.PASS) {
					message(player, "blocked");
					return;
				}
			}
			// Listeners may have changed blocks or the inventory. If anything differs from what
			// was checked, the turn ends silently.
			if (!level.getBlockState(winch).equals(state) || !level.getBlockState(oldPos).is(WinchBlocks.PLATFORM)
					|| !level.getBlockState(newPos).equals(destination) || (!up && !player.hasInfiniteMaterials()
							&& (string.isEmpty() || !string.is(Items.STRING) || player.getInventory().getItem(stringSlot) != string)))
				return;
			BlockState oldPlatform = level.getBlockState(oldPos);
			BlockState replacement = up ? Blocks.AIR.defaultBlockState()
					: WinchBlocks.ROPE.defaultBlockState().setValue(WinchRopeBlock.PAID, !player.hasInfiniteMaterials());
			// UPDATE_CLIENTS only sends the change to clients. Neighbour updates are done once, after all
			// three blocks are placed.
			boolean committed = level.setBlock(oldPos, replacement, Block.UPDATE_CLIENTS) && level.setBlock(newPos, WinchBlocks.PLATFORM.defaultBlockState(), Block.UPDATE_CLIENTS)
					&& level.setBlock(winch, state.setValue(RopeWinchBlock.DEPTH, next), Block.UPDATE_CLIENTS);
			// The && chain stops at the first failed setBlock, and all three blocks are then
			// written back to their saved states.
			if (!committed) {
				level.setBlock(oldPos, oldPlatform, Block.UPDATE_CLIENTS);
				level.setBlock(newPos, destination, Block.UPDATE_CLIENTS);
				level.setBlock(winch, state, Block.UPDATE_CLIENTS);
				return;
			}

			if (!up && !player.hasInfiniteMaterials())
				string.shrink(1);
			// The removed rope's PAID flag records whether string was charged when it was placed,
			// so only paid rope refunds one string. If the inventory is full, it drops above the
			// new platform.
			if (up && destination.getValue(WinchRopeBlock.PAID)) {
				ItemStack refund = new ItemStack(Items.STRING);
				if (!player.getInventory().add(refund))
					Block.popResource(level, newPos.above(), refund);
			}
			// Riders keep their horizontal position and are moved exactly one block with the
			// platform. Their fall distance is reset.
			for (Entity entity : riders) {
				entity.teleportTo(entity.getX(), entity.getY() + delta, entity.getZ());
				entity.resetFallDistance();
			}
			// Neighbours are updated only now, so they see the finished arrangement and not a
			// half-moved column.
			for (BlockPos pos : List.of(oldPos, newPos, winch))
				level.updateNeighborsAt(pos, level.getBlockState(pos).getBlock());
			player.getInventory().setChanged();
			if (player instanceof ServerPlayer serverPlayer)
				serverPlayer.containerMenu.broadcastChanges();
			level.playSound(null, newPos, SoundEvents.CHAIN_PLACE, SoundSource.BLOCKS, 0.5f, up ? 1.2f : 0.8f);
			player.sendOverlayMessage(Component.translatable("message.vanilla_utilities.winch.depth", next));
		} finally {
			MOVING.remove();
		}
	}

	/**
	 * True only when every block the box overlaps is loaded, inside the build height and world
	 * border, and free of colliding shapes, except the removed block. The 0.0001 shrink stops a
	 * box edge lying exactly on a block boundary, such as minY 65.0, from also counting block 64.
	 */
	private static boolean clear(ServerLevel level, AABB bounds, BlockPos removed) {
		BlockPos min = BlockPos.containing(bounds.minX + 0.0001, bounds.minY + 0.0001, bounds.minZ + 0.0001);
		BlockPos max = BlockPos.containing(bounds.maxX - 0.0001, bounds.maxY - 0.0001, bounds.maxZ - 0.0001);
		for (BlockPos pos : BlockPos.betweenClosed(min, max)) {
			if (!level.hasChunkAt(pos) || level.isOutsideBuildHeight(pos) || !level.getWorldBorder().isWithinBounds(pos))
				return false;
			if (pos.equals(removed))
				continue;
			for (AABB box : level.getBlockState(pos).getCollisionShape(level, pos).toAabbs()) {
				if (box.move(pos).intersects(bounds.deflate(0.0001)))
					return false;
			}
		}
		return true;
	}

	/**
	 * Rope is cleared from the top down. The walk stops at the first unloaded chunk, and non-rope
	 * blocks in the column are left alone. The platform at depth + 1 is removed only if it is
	 * still a platform. The string from all paid rope drops as one stack at the winch.
	 */
	public static void dismantle(ServerLevel level, BlockPos winch, int depth) {
		int refund = 0;
		for (int i = 1; i <= depth; i++) {
			BlockPos pos = winch.below(i);
			if (!level.hasChunkAt(pos))
				break;
			BlockState rope = level.getBlockState(pos);
			if (rope.is(WinchBlocks.ROPE)) {
				if (rope.getValue(WinchRopeBlock.PAID))
					refund++;
				level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
			}
		}
		BlockPos platform = platform(winch, depth);
		if (level.hasChunkAt(platform) && level.getBlockState(platform).is(WinchBlocks.PLATFORM))
			level.setBlock(platform, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
		if (refund > 0)
			Block.popResource(level, winch, new ItemStack(Items.STRING, refund));
	}
}
