/*
 * Lets a player mark a farmland field of up to 16 by 16 on the tool, then plants seeds from a Seed
 * Satchel on it while they walk through. Sneak-use on farmland writes the corners into the stack's
 * custom data through save and selection. Use in air starts or pauses a Run kept per player in
 * ACTIVE. After register hooks the server tick, every tenth tick calls update for each player;
 * update plants while the tool stays in the main hand and drops the run when it can't.
 */
package net.mcreator.vanillautilities.item;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class PlantingDibberItem extends Item {
	private static final String KEY = "vanilla_utilities_dibber";
	/**
	 * Holds the exact tool stack instance, the seed item chosen at start, and a copy of the field
	 * taken at that moment.
	 */
	private record Run(ItemStack tool, Item seed, SurveySelection field) {}
	private static final Map<Player, Run> ACTIVE = new WeakHashMap<>();
	private static boolean registered;

	public PlantingDibberItem(Properties properties) {
		super(properties.durability(512).component(DataComponents.LORE, new ItemLore(List.of(Component.literal("Sneak-use two farmland corners (up to 16x16)."), Component.literal("Use air to start/pause; hold in main hand to plant."), Component.literal("Uses your first Seed Satchel's selected seed.")))));
	}

	/**
	 * Needs both corners on one Y with X and Z each differing by less than 16, so corners at x 0
	 * and x 15 span 16 columns; the long cast keeps the subtraction from overflowing.
	 */
	public static boolean valid(BlockPos first, BlockPos second) {
		return first.getY() == second.getY() && Math.abs((long) first.getX() - second.getX()) < 16 && Math.abs((long) first.getZ() - second.getZ()) < 16;
	}

	/**
	 * Drops a field that fails to decode or whose end corner breaks valid, while a half-set field
	 * with only a start is kept.
	 */
	public static Optional<SurveySelection> selection(ItemStack tool) {
		return tool.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getCompound(KEY).flatMap(SurveySelection::decode)
				.filter(field -> field.end().isEmpty() || valid(field.start(), field.end().get()));
	}

	/**
	 * Only this key is replaced in a copy of the tag, so other custom data on the stack survives.
	 */
	public static void save(ItemStack tool, SurveySelection field) {
		CompoundTag tag = tool.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		tag.put(KEY, field.encode());
		tool.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
	}

	private static void say(Player player, String text) {
		player.sendOverlayMessage(Component.literal(text));
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		Player player = context.getPlayer();
		Level level = context.getLevel();
		BlockPos pos = context.getClickedPos();
		if (player == null || player.isSpectator() || !player.mayBuild() || !context.isSecondaryUseActive() || !player.isWithinBlockInteractionRange(pos, 0) || !level.hasChunkAt(pos) || !level.mayInteract(player, pos) || !level.getBlockState(pos).is(Blocks.FARMLAND))
			return InteractionResult.FAIL;
		if (level.isClientSide())
			return InteractionResult.CONSUME;
		ItemStack tool = context.getItemInHand();
		if (player.getCooldowns().isOnCooldown(tool))
			return InteractionResult.FAIL;
		player.getCooldowns().addCooldown(tool, 4);
		// Any corner click ends a running plant, so a run never keeps working from a field that is
		// being re-marked.
		ACTIVE.remove(player);
		String dim = level.dimension().identifier().toString();
		var old = selection(tool);
		// Starts over when there is no field, the last one is complete, or it lies in another
		// dimension; otherwise this click is the second corner, and an invalid one keeps the first
		// corner for another try.
		if (old.isEmpty() || old.get().end().isPresent() || !old.get().dimension().equals(dim)) {
			save(tool, new SurveySelection(dim, pos.immutable(), Optional.empty(), false));
			say(player, "First corner set. Sneak-use the opposite farmland corner.");
		} else if (!valid(old.get().start(), pos))
			say(player, "Choose a field on one level, up to 16x16 blocks.");
		else {
			save(tool, new SurveySelection(dim, old.get().start(), Optional.of(pos.immutable()), false));
			say(player, "Field saved. Select seeds in your satchel, then use air to start.");
		}
		return InteractionResult.SUCCESS_SERVER;
	}

	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		if (player.isSpectator() || !player.mayBuild() || hand != InteractionHand.MAIN_HAND)
			return InteractionResult.FAIL;
		if (level.isClientSide())
			return InteractionResult.CONSUME;
		ItemStack tool = player.getItemInHand(hand);
		if (player.getCooldowns().isOnCooldown(tool))
			return InteractionResult.FAIL;
		player.getCooldowns().addCooldown(tool, 4);
		// A use during a run pauses it; the field stays on the tool, so the next use restarts
		// planting.
		if (ACTIVE.remove(player) != null) {
			say(player, "Planting paused.");
			return InteractionResult.SUCCESS_SERVER;
		}
		Optional<SurveySelection> field = selection(tool);
		if (field.isEmpty() || field.get().end().isEmpty() || !field.get().dimension().equals(level.dimension().identifier().toString())) {
			say(player, "Mark two farmland corners in this dimension first.");
			return InteractionResult.SUCCESS_SERVER;
		}
		// Takes the first satchel in slot order whose selected seed SeedSatchelContents accepts,
		// passing over satchels with no selection or an unaccepted one.
		for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
			ItemStack bag = player.getInventory().getItem(i);
			if (bag.getItem() instanceof SeedSatchelItem) {
				ItemStackTemplate seed = SeedSatchelContents.selected(bag.getOrDefault(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY));
				if (seed != null && SeedSatchelContents.accepts(seed.item().value())) {
					ACTIVE.put(player, new Run(tool, seed.item().value(), field.get()));
					say(player, "Planting started: " + seed.create().getHoverName().getString() + ". Walk through your field.");
					return InteractionResult.SUCCESS_SERVER;
				}
			}
		}
		say(player, "Load seeds into a Seed Satchel first.");
		return InteractionResult.SUCCESS_SERVER;
	}

	public static void register() {
		if (registered)
			return;
		registered = true;
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			// With two plants per call, this caps planting at four seeds a second at the normal 20
			// ticks per second.
			if (server.getTickCount() % 10 != 0)
				return;
			for (ServerPlayer player : server.getPlayerList().getPlayers())
				update(player);
			// Prunes runs of players who died or left, since update only reaches players still
			// listed.
			ACTIVE.keySet().removeIf(player -> !player.isAlive() || !server.getPlayerList().getPlayers().contains(player));
		});
	}

	// Plants at most two seeds per call on reachable, visible, empty farmland in the saved field
	private static void update(ServerPlayer player) {
		Run run = ACTIVE.get(player);
		if (run == null)
			return;
		ServerLevel level = player.level();
		// Ends the run once the player can't plant any more, or the main hand no longer holds the
		// exact stack the run started with.
		if (!player.isAlive() || player.isSpectator() || !player.mayBuild() || player.getMainHandItem() != run.tool || run.tool.isEmpty() || !run.field.dimension().equals(level.dimension().identifier().toString())) {
			ACTIVE.remove(player);
			return;
		}
		// Sneaking only pauses planting; the run stays.
		if (player.isShiftKeyDown())
			return;
		BlockPos a = run.field.start(), b = run.field.end().get();
		int planted = 0;
		// Scans row by row from the lowest corner at the start corner's height; long counters keep
		// the loop from wrapping when a bound sits at the int maximum.
		for (long z = Math.min(a.getZ(), b.getZ()); z <= Math.max(a.getZ(), b.getZ()); z++)
			for (long x = Math.min(a.getX(), b.getX()); x <= Math.max(a.getX(), b.getX()); x++) {
				BlockPos soil = new BlockPos((int) x, a.getY(), (int) z), crop = soil.above();
				if (!player.isWithinBlockInteractionRange(soil, 0) || !level.hasChunkAt(soil) || level.isOutsideBuildHeight(crop) || !level.getWorldBorder().isWithinBounds(crop) || !level.mayInteract(player, soil) || !level.mayInteract(player, crop) || !level.getBlockState(soil).is(Blocks.FARMLAND) || !level.isEmptyBlock(crop))
					continue;
				var target = Vec3.atCenterOf(soil).add(0, 0.45, 0);
				// Casts a ray from the eyes to a point just above the soil centre, and skips the
				// cell if the ray first hits some block other than this soil.
				BlockHitResult sight = level.clip(new ClipContext(player.getEyePosition(), target, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
				if (sight.getType() == HitResult.Type.BLOCK && !sight.getBlockPos().equals(soil))
					continue;
				// The satchel is looked up for every cell because earlier plants may have emptied
				// it; none left ends the run.
				ItemStack bag = SeedSatchelItem.findSeedSatchel(player, run.seed);
				if (bag.isEmpty()) {
					ACTIVE.remove(player);
					say(player, "Out of selected seeds. Refill your satchel and use air to restart.");
					return;
				}
				BundleContents contents = bag.getOrDefault(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY);
				var template = contents.items().stream().filter(s -> s.item().value() == run.seed).findFirst().orElseThrow();
				// Plants from a one-seed copy, so the satchel is charged below only after a crop
				// actually appeared.
				ItemStack seed = template.withCount(1).create();
				if (!player.mayUseItemAt(crop, Direction.UP, seed))
					continue;
				BlockHitResult hit = new BlockHitResult(target, Direction.UP, soil, false);
				InteractionResult result = seed.useOn(new UseOnContext(level, player, InteractionHand.MAIN_HAND, seed, hit) {
				});
				if (!result.consumesAction() || level.isEmptyBlock(crop))
					continue;
				if (!player.hasInfiniteMaterials()) {
					bag.set(DataComponents.BUNDLE_CONTENTS, SeedSatchelContents.consumeOne(contents, template));
					run.tool.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
				}
				player.getInventory().setChanged();
				// Stops after two plants per call, or when the tool broke, in which case the run
				// is removed so the broken stack isn't used again.
				if (++planted >= 2 || run.tool.isEmpty()) {
					if (run.tool.isEmpty())
						ACTIVE.remove(player);
					return;
				}
			}
	}
}
