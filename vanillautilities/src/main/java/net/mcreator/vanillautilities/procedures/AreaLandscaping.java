/*
 * Extends a sneaking main-hand use of a vanilla tool to nearby blocks. A hoe or shovel on the top
 * face of a soil block works the five-by-five patch around it, and an axe on an unstripped log
 * strips up to 32 connected blocks of that same log. The constructor registers a UseBlockCallback
 * listener that chooses targets with patch or logs. For each target it re-fires the event and then
 * calls the tool's own useOn, so other listeners and normal item rules still apply. A thread-local
 * flag makes those nested event calls pass straight through this listener.
 */
package net.mcreator.vanillautilities.procedures;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** Five-by-five hoe and shovel soil patches and same-log axe stripping without bypassing normal item behavior. */
public class AreaLandscaping {
	/**
	 * True while targets are being processed; the re-fired UseBlockCallback events then return
	 * PASS here instead of recursing.
	 */
	private static final ThreadLocal<Boolean> WORKING = ThreadLocal.withInitial(() -> false);

	/**
	 * Returns the 25 positions of the 5x5 square at the origin's height, ordered by Manhattan
	 * distance: the origin (0) comes first, then its four edge neighbours (1), and the far corners
	 * such as (+2,+2) last (4).
	 */
	public static List<BlockPos> patch(BlockPos origin) {
		var result = new ArrayList<BlockPos>(25);
		for (int x = -2; x <= 2; x++)
			for (int z = -2; z <= 2; z++)
				result.add(origin.offset(x, 0, z));
		result.sort(Comparator.comparingInt(pos -> Math.abs(pos.getX() - origin.getX()) + Math.abs(pos.getZ() - origin.getZ())));
		return List.copyOf(result);
	}

	/** Breadth-first search for up to 32 connected positions matching the predicate. */
	public static List<BlockPos> logs(BlockPos origin, Predicate<BlockPos> matches) {
		var result = new ArrayList<BlockPos>(32);
		var seen = new HashSet<BlockPos>();
		result.add(origin);
		seen.add(origin);
		// Stops once 32 positions are collected, and the origin is one of them. Positions the
		// predicate rejects are still marked seen, so each is tested at most once.
		for (int index = 0; index < result.size() && result.size() < 32; index++)
			for (var direction : Direction.values()) {
				var next = result.get(index).relative(direction);
				if (seen.add(next) && matches.test(next))
					result.add(next);
				if (result.size() == 32)
					break;
			}
		return List.copyOf(result);
	}

	private static boolean soil(BlockState state) {
		return state.is(Blocks.GRASS_BLOCK) || state.is(Blocks.DIRT) || state.is(Blocks.COARSE_DIRT) || state.is(Blocks.ROOTED_DIRT) || state.is(Blocks.PODZOL) || state.is(Blocks.MYCELIUM);
	}

	public AreaLandscaping() {
		UseBlockCallback.EVENT.register((player, level, hand, hit) -> {
			// Only sneaking main-hand uses by players who may build start an area action; anything
			// else, and nested calls made while WORKING is set, falls through to normal handling.
			if (WORKING.get() || hand != InteractionHand.MAIN_HAND || !player.isShiftKeyDown() || player.isSpectator() || !player.mayBuild())
				return InteractionResult.PASS;
			var tool = player.getMainHandItem();
			// Only vanilla tools are handled.
			if (!BuiltInRegistries.ITEM.getKey(tool.getItem()).getNamespace().equals("minecraft"))
				return InteractionResult.PASS;
			var origin = hit.getBlockPos();
			var original = level.getBlockState(origin);
			// Logs are recognised by block id path: oak_log matches, while stripped_oak_log does
			// not.
			var blockName = BuiltInRegistries.BLOCK.getKey(original.getBlock()).getPath();
			var stripping = tool.is(ItemTags.AXES) && blockName.endsWith("_log") && !blockName.startsWith("stripped_");
			var plowing = (tool.is(ItemTags.HOES) || tool.is(ItemTags.SHOVELS)) && hit.getDirection() == Direction.UP && soil(original);
			if (!stripping && !plowing)
				return InteractionResult.PASS;
			// The client only reports success; every block change happens on the server.
			if (level.isClientSide())
				return InteractionResult.SUCCESS;
			if (!(player instanceof ServerPlayer serverPlayer) || !player.isWithinBlockInteractionRange(origin, 0))
				return InteractionResult.PASS;
			// The predicate limits the log search to loaded, in-bounds blocks of exactly the
			// clicked log's block.
			var targets = stripping ? logs(origin, pos -> level.hasChunkAt(pos) && !level.isOutsideBuildHeight(pos) && level.getWorldBorder().isWithinBounds(pos) && level.getBlockState(pos).is(original.getBlock())) : patch(origin);
			int changed = 0;
			WORKING.set(true);
			try {
				for (var pos : targets) {
					// Ends the run when the tool breaks or the player no longer holds that same
					// stack instance.
					if (tool.isEmpty() || player.getMainHandItem() != tool)
						break;
					if (!level.hasChunkAt(pos) || level.isOutsideBuildHeight(pos) || !level.getWorldBorder().isWithinBounds(pos) || !level.mayInteract(player, pos) || !player.isWithinBlockInteractionRange(pos, 0))
						continue;
					var before = level.getBlockState(pos);
					if (stripping ? !before.is(original.getBlock()) : !soil(before))
						continue;
					// The synthetic hit lies half a block from the target's centre toward the
					// clicked face, so it sits on that face with the original direction.
					var targetHit = new BlockHitResult(Vec3.atCenterOf(pos).add(Vec3.atLowerCornerOf(hit.getDirection().getUnitVec3i()).scale(0.5D)), hit.getDirection(), pos, false);
					// Each target first goes through the use-block event, so other listeners can
					// claim or veto it; a non-PASS result, or a block a listener changed, ends the
					// whole run.
					if (UseBlockCallback.EVENT.invoker().interact(player, level, hand, targetHit) != InteractionResult.PASS || !level.getBlockState(pos).equals(before))
						break;
					var context = new UseOnContext(level, player, hand, tool, targetHit) {
					};
					// useOn applies the item's normal behaviour, including durability loss; only
					// an actual block-state change counts toward the total.
					var result = tool.useOn(context);
					if (!level.getBlockState(pos).equals(before))
						changed++;
					// Because the origin comes first in both target lists, a use that the tool
					// declines on the clicked block stops the run before any neighbour is touched.
					if (pos.equals(origin) && !result.consumesAction())
						break;
				}
			} finally {
				// Clearing the flag in finally resets it even if a tool or listener throws.
				WORKING.remove();
			}
			// The client's inventory is updated and the count is shown as an overlay message only
			// when something changed.
			if (changed > 0) {
				serverPlayer.containerMenu.broadcastChanges();
				player.sendOverlayMessage(Component.translatable("message.vanilla_utilities.landscaping.done", changed));
			}
			// Returning SUCCESS, even with nothing changed, keeps the vanilla single-block use
			// from also running.
			return InteractionResult.SUCCESS;
		});
	}
}
