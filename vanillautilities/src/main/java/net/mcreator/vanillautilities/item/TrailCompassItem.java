/*
 * Records the path a player walks as a TrailRoute stored on a compass that stacks to one, then
 * guides the player back along it in reverse. On the server, use() starts a route; otherwise it
 * switches recording or paused to returning and switches returning back to paused. A sneaking use
 * with a route first arms a reset, and a second sneaking use within 100 ticks confirms it.
 * update(), called with the holding player, appends positions while recording, advances the
 * waypoint while returning and shows the status. Each save also rewrites LODESTONE_TRACKER, so the
 * needle follows the route.
 */
package net.mcreator.vanillautilities.item;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraft.world.level.Level;

public class TrailCompassItem extends Item {
	/**
	 * Custom-data key for the encoded route.
	 */
	private static final String KEY = "utilitycraft_trail";
	/**
	 * Separate key holding the game tick until which a reset request stays armed; save() writes
	 * only KEY, so it leaves this entry in place.
	 */
	private static final String RESET = "utilitycraft_trail_reset";

	public TrailCompassItem(Item.Properties properties) {
		super(properties.stacksTo(1).component(DataComponents.LORE, new ItemLore(List.of(Component.translatable("tooltip.vanilla_utilities.trail.controls"), Component.translatable("tooltip.vanilla_utilities.trail.reset")))));
	}

	public static Optional<TrailRoute> route(ItemStack stack) {
		return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getCompound(KEY).flatMap(TrailRoute::decode);
	}

	public static void save(ItemStack stack, TrailRoute route) {
		CompoundTag data = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		data.put(KEY, route.encode());
		stack.set(DataComponents.CUSTOM_DATA, CustomData.of(data));
		// Point the compass at the route's start while recording, otherwise at the current waypoint.
		BlockPos target = route.points().get(route.mode() == TrailRoute.Mode.RECORDING ? 0 : route.cursor());
		// The tracker's dimension is parsed from the route's stored identifier; false means the
		// target is not bound to a real lodestone block.
		stack.set(DataComponents.LODESTONE_TRACKER, new LodestoneTracker(Optional.of(GlobalPos.of(ResourceKey.create(Registries.DIMENSION, Identifier.parse(route.dimension())), target)), false));
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		if (player.isSpectator() || player.getCooldowns().isOnCooldown(stack))
			return InteractionResult.FAIL;
		if (level.isClientSide())
			return InteractionResult.CONSUME;
		// The cooldown is 6 ticks, and a use that returns FAIL on a cooldown does not extend it.
		player.getCooldowns().addCooldown(stack, 6);
		String dimension = level.dimension().identifier().toString();
		// This copy is taken before any save, so each branch writes its RESET change back with set
		// before save() reads the custom data again.
		CompoundTag data = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		Optional<TrailRoute> previous = route(stack);
		// Sneaking with no route falls through to the normal path, which simply starts one.
		if (player.isShiftKeyDown() && previous.isPresent()) {
			long deadline = data.getLong(RESET).orElse(-1L);
			// The deadline must lie between now and now plus 100 ticks, and the -1 default fails
			// this test. E.g. arming at tick 1000 stores 1100; a sneaking use at tick 1050 resets,
			// while one at tick 1101 arms again.
			if (deadline >= level.getGameTime() && deadline <= level.getGameTime() + 100L) {
				data.remove(RESET);
				stack.set(DataComponents.CUSTOM_DATA, CustomData.of(data));
				// A confirmed reset throws away every point and starts recording afresh at the
				// player's block.
				save(stack, TrailRoute.start(dimension, player.blockPosition()));
				player.sendOverlayMessage(Component.translatable("message.vanilla_utilities.trail.started"));
			} else {
				data.putLong(RESET, level.getGameTime() + 100L);
				stack.set(DataComponents.CUSTOM_DATA, CustomData.of(data));
				player.sendOverlayMessage(Component.translatable("message.vanilla_utilities.trail.reset_confirm"));
			}
			return InteractionResult.SUCCESS_SERVER;
		}
		// Any use without sneaking cancels a pending reset.
		data.remove(RESET);
		stack.set(DataComponents.CUSTOM_DATA, CustomData.of(data));
		if (previous.isEmpty()) {
			save(stack, TrailRoute.start(dimension, player.blockPosition()));
			player.sendOverlayMessage(Component.translatable("message.vanilla_utilities.trail.started"));
		} else if (!previous.get().dimension().equals(dimension)) {
			// A route from another dimension is left unsaved and untouched; the player is only
			// told where it belongs.
			player.sendOverlayMessage(Component.translatable("message.vanilla_utilities.trail.dimension", previous.get().dimension()));
		} else {
			TrailRoute old = previous.get();
			// The current block is recorded first, so the last step before turning round is part
			// of the trail.
			if (old.mode() == TrailRoute.Mode.RECORDING)
				old = old.record(player.blockPosition());
			// Calling advance straight after toggle lets a player already on the newest point skip
			// it at once; when the toggle leads to PAUSED, advance leaves the route unchanged.
			TrailRoute next = old.toggle().advance(player.blockPosition());
			save(stack, next);
			show(player, next);
		}
		return InteractionResult.SUCCESS_SERVER;
	}

	public static void update(Player player, ItemStack stack) {
		Optional<TrailRoute> saved = route(stack);
		if (saved.isEmpty())
			return;
		TrailRoute old = saved.get();
		// Outside the route's dimension a recording route is paused with its points and cursor
		// kept; the other modes are not saved again.
		if (!old.dimension().equals(player.level().dimension().identifier().toString())) {
			if (old.mode() == TrailRoute.Mode.RECORDING)
				save(stack, new TrailRoute(old.dimension(), old.points(), TrailRoute.Mode.PAUSED, old.cursor()));
			player.sendOverlayMessage(Component.translatable("message.vanilla_utilities.trail.dimension", old.dimension()));
			return;
		}
		// PAUSED and FINISHED routes come back unchanged from both calls, so only active routes
		// can trigger a save.
		TrailRoute next = old.mode() == TrailRoute.Mode.RECORDING ? old.record(player.blockPosition()) : old.advance(player.blockPosition());
		// The record's equals compares every field, so the stack is written only when the route
		// really moved on.
		if (!next.equals(old))
			save(stack, next);
		// This is read after the possible save, which keeps RESET, so an armed reset keeps its
		// prompt on screen until the deadline passes instead of the status.
		long resetDeadline = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getLong(RESET).orElse(-1L);
		if (resetDeadline >= player.level().getGameTime())
			player.sendOverlayMessage(Component.translatable("message.vanilla_utilities.trail.reset_confirm"));
		else
			show(player, next);
	}

	private static void show(Player player, TrailRoute route) {
		switch (route.mode()) {
			case RECORDING -> player.sendOverlayMessage(Component.translatable("message.vanilla_utilities.trail.recording", route.points().size(), TrailRoute.CAPACITY));
			case PAUSED -> player.sendOverlayMessage(Component.translatable("message.vanilla_utilities.trail.paused", route.points().size()));
			case FINISHED -> player.sendOverlayMessage(Component.translatable("message.vanilla_utilities.trail.arrived"));
			case RETURNING -> {
				BlockPos target = route.points().get(route.cursor());
				BlockPos current = player.blockPosition();
				// Straight-line distance rounded to whole blocks, e.g. an offset of (3, 0, 4)
				// shows 5.
				long distance = Math.round(Math.sqrt(current.distSqr(target)));
				// cursor + 1 numbers waypoints from 1; the last argument is the height still to
				// climb, and is negative when the target is lower.
				player.sendOverlayMessage(Component.translatable("message.vanilla_utilities.trail.guide", route.cursor() + 1, distance, target.getX(), target.getY(), target.getZ(), target.getY() - current.getY()));
			}
		}
	}
}
