/*
 * Turns the held kit into a two-step tool that links two bridge anchor blocks with a row of deck
 * blocks, or removes that row when used while sneaking. A first use on an unlinked anchor stores
 * that anchor's dimension and position in the kit's custom data. A use on a second anchor asks
 * BridgePlan for a span, validates it, and shows a particle preview that PREVIEWS keeps for that
 * player for 100 game ticks. Repeating the same use before the preview expires runs protection
 * events and validation again, then builds or dismantles while WORKING is set. Using the kit in
 * the air clears both the stored start and the preview.
 */
package net.mcreator.vanillautilities.item;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.mcreator.vanillautilities.block.BridgeAnchorBlock;
import net.mcreator.vanillautilities.block.BridgeDeckBlock;
import net.mcreator.vanillautilities.init.BridgeBlocks;
import net.mcreator.vanillautilities.procedures.BridgePlan;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Prediction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;

public class RopeBridgeKitItem extends Item {
	private static final String START = "utilitycraft_bridge_start";
	/**
	 * WORKING is true only on the thread that is running a confirmed build or dismantle.
	 * modifyingBridge exposes this flag to other classes, and useOn and use both refuse to act
	 * while it is set.
	 */
	private static final ThreadLocal<Boolean> WORKING = ThreadLocal.withInitial(() -> false);
	/**
	 * Pending previews are keyed by player, and the weak keys let an entry go once nothing else
	 * references that player object. Each new selection, failed alignment, use attempt or cancel
	 * removes the player's entry.
	 */
	private static final Map<ServerPlayer, Preview> PREVIEWS = new WeakHashMap<>();
	public static boolean modifyingBridge() { return WORKING.get(); }
	/**
	 * Records what a confirming use must match: the dimension id, the plan, whether it dismantles,
	 * the hand, a copy of the kit, and the last game tick at which the preview still counts.
	 */
	private record Preview(String dimension, BridgePlan plan, boolean dismantle, InteractionHand hand, ItemStack kit, long until) {}
	public RopeBridgeKitItem(Properties properties) {
		super(properties.stacksTo(1).component(DataComponents.LORE, new ItemLore(List.of(
				Component.translatable("tooltip.vanilla_utilities.bridge.build"),
				Component.translatable("tooltip.vanilla_utilities.bridge.remove"),
				Component.translatable("tooltip.vanilla_utilities.bridge.cost")))));
	}

	private static void message(Player p, String key, Object... args) {
		p.sendOverlayMessage(Component.translatable("message.vanilla_utilities.bridge." + key, args));
	}

	/**
	 * A position counts only if it is inside the build height, in a loaded chunk, inside the world
	 * border, and one the player may interact with. Every anchor and deck cell is checked through
	 * this method before it is read or written.
	 */
	private static boolean allowed(Player p, BlockPos pos) {
		Level level = p.level();
		return !level.isOutsideBuildHeight(pos) && level.hasChunkAt(pos)
				&& level.getWorldBorder().isWithinBounds(pos) && level.mayInteract(p, pos);
	}

	private static void clear(ItemStack kit) {
		// Edits a copy of the custom data tag and stores it back. Only the START entry is removed,
		// so other keys on the kit survive.
		CompoundTag data = kit.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		data.remove(START);
		kit.set(DataComponents.CUSTOM_DATA, CustomData.of(data));
	}

	private static void select(ServerPlayer player, ItemStack kit, BlockPos pos) {
		CompoundTag data = kit.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		CompoundTag start = new CompoundTag();
		start.putString("dimension", player.level().dimension().identifier().toString());
		start.putLong("pos", pos.asLong());
		data.put(START, start);
		kit.set(DataComponents.CUSTOM_DATA, CustomData.of(data));
		message(player, "selected");
	}

	private static Optional<BlockPos> selected(ServerPlayer p, ItemStack kit) {
		Optional<CompoundTag> start = kit.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)
				.copyTag().getCompound(START);
		// Returns empty when no start is stored or when the stored dimension differs from the
		// player's current one, so a start picked in another dimension is ignored.
		if (start.isEmpty()
				|| !start.get().getString("dimension").orElse("")
						.equals(p.level().dimension().identifier().toString()))
			return Optional.empty();
		return start.get().getLong("pos").map(BlockPos::of);
	}

	/**
	 * Rebuilds the plan of an existing bridge from one of its anchors. The deck covers LENGTH
	 * cells along FACING, so the partner anchor sits length + 1 away. For example, length 4 facing
	 * east from x=10 puts the partner at x=15, and that partner must also have length 4 and face
	 * west.
	 */
	private static Optional<BridgePlan> connected(ServerPlayer player, BlockPos pos) {
		if (!allowed(player, pos))
			return Optional.empty();
		BlockState state = player.level().getBlockState(pos);
		if (!state.is(BridgeBlocks.ANCHOR)
				|| state.getValue(BridgeAnchorBlock.LENGTH) == 0)
			return Optional.empty();
		int length = state.getValue(BridgeAnchorBlock.LENGTH);
		Direction face = state.getValue(BridgeAnchorBlock.FACING);
		BlockPos other = pos.relative(face, length + 1);
		if (!allowed(player, other))
			return Optional.empty();
		BlockState end = player.level().getBlockState(other);
		if (!end.is(BridgeBlocks.ANCHOR) || end.getValue(BridgeAnchorBlock.LENGTH) != length
				|| end.getValue(BridgeAnchorBlock.FACING) != face.getOpposite())
			return Optional.empty();
		return BridgePlan.between(pos, other);
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		Player p = context.getPlayer();
		BlockPos pos = context.getClickedPos();
		ItemStack kit = context.getItemInHand();
		if (p == null || p.isSpectator() || !p.mayBuild() || WORKING.get()
				|| p.getCooldowns().isOnCooldown(kit) || !p.isWithinBlockInteractionRange(pos, 0.0)
				|| !allowed(p, pos))
			return InteractionResult.FAIL;
		// PASS lets normal block interaction go ahead on anything that is not an anchor.
		if (!context.getLevel().getBlockState(pos).is(BridgeBlocks.ANCHOR))
			return InteractionResult.PASS;
		// The client stops here, and all state changes happen on the server.
		if (context.getLevel().isClientSide())
			return InteractionResult.CONSUME;
		if (!(p instanceof ServerPlayer player))
			return InteractionResult.FAIL;
		p.getCooldowns().addCooldown(kit, 6);
		BlockState state = p.level().getBlockState(pos);
		// Remove mode needs sneaking on an anchor that is already linked. Sneaking on an unlinked
		// anchor falls into the selection branch below and resets the start.
		boolean remove = context.isSecondaryUseActive() && state.getValue(BridgeAnchorBlock.LENGTH) > 0;
		Optional<BridgePlan> plan;
		if (remove) {
			plan = connected(player, pos);
		} else {
			if (state.getValue(BridgeAnchorBlock.LENGTH) > 0) {
				message(p, "active");
				return InteractionResult.SUCCESS_SERVER;
			}
			Optional<BlockPos> start = selected(player, kit);
			// Sneaking, having no stored start, or clicking the stored start again all make this
			// anchor the new start and discard any preview.
			if (context.isSecondaryUseActive() || start.isEmpty() || start.get().equals(pos)) {
				PREVIEWS.remove(player);
				select(player, kit, pos);
				return InteractionResult.SUCCESS_SERVER;
			}
			plan = BridgePlan.between(start.get(), pos);
		}
		if (plan.isEmpty()) {
			PREVIEWS.remove(player);
			message(p, "alignment");
			return InteractionResult.SUCCESS_SERVER;
		}
		// A second identical use before the preview expires confirms the action
		Preview old = PREVIEWS.remove(player);
		String dim = p.level().dimension().identifier().toString();
		// Every field must match, and the current tick may not be past until. A preview made at
		// tick 1000 has until 1100: a repeat at tick 1100 still confirms, while one at 1101 only
		// makes a new preview.
		boolean confirmed = old != null && old.until() >= p.level().getGameTime()
				&& old.dimension().equals(dim) && old.plan().equals(plan.get())
				&& old.dismantle() == remove && old.hand() == context.getHand()
				&& ItemStack.isSameItemSameComponents(old.kit(), kit);
		// Validation runs for previews and for confirmations alike. On failure it sends its own
		// message and no new preview is stored.
		if (!validate(player, plan.get(), remove))
			return InteractionResult.SUCCESS_SERVER;
		if (confirmed) {
			WORKING.set(true);
			try {
				// Let protection mods veto the change at every affected position
				List<BlockPos> targets = new ArrayList<>(plan.get().deck());
				targets.add(plan.get().start());
				targets.add(plan.get().end());
				for (BlockPos target : targets) {
					BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(target), Direction.UP, target, false);
					// Any result other than PASS from a listener at any target aborts the whole
					// action before a block is changed.
					if (UseBlockCallback.EVENT.invoker().interact(p, p.level(), context.getHand(), hit) != InteractionResult.PASS) { message(p, "blocked"); return InteractionResult.SUCCESS_SERVER; }
					// When removing, each deck block that is present must also pass the
					// before-break event, which is given a null block entity.
					if (remove && p.level().getBlockState(target).is(BridgeBlocks.DECK) && !PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(p.level(), p, target, p.level().getBlockState(target), null)) { message(p, "blocked"); return InteractionResult.SUCCESS_SERVER; }
				}
				// The listeners run before any change, so this checks again that the same stack
				// object is still in that hand with unchanged components and that the plan is
				// still valid.
				if (player.getItemInHand(context.getHand()) != kit
						|| !ItemStack.isSameItemSameComponents(old.kit(), kit)
						|| !validate(player, plan.get(), remove))
					return InteractionResult.SUCCESS_SERVER;
				if (remove)
					dismantle(player, plan.get());
				else
					build(player, kit, plan.get());
			} finally {
				// Resets WORKING even if build or dismantle throws, and marks the inventory
				// changed after either one.
				WORKING.remove();
				p.getInventory().setChanged();
			}
		} else {
			// Stores a copy of the kit so that later changes to the held stack do not alter the
			// snapshot used for matching. The preview expires 100 ticks from now.
			PREVIEWS.put(player, new Preview(dim, plan.get(), remove, context.getHand(), kit.copy(),
					p.level().getGameTime() + 100));
			// Particles are sent only to this player, 1.2 blocks above the base of each deck cell.
			for (BlockPos cell : plan.get().deck())
				player.level().sendParticles(player, ParticleTypes.END_ROD, false, false,
						cell.getX() + 0.5, cell.getY() + 1.2, cell.getZ() + 0.5, 2, 0.1, 0.1, 0.1, 0.0);
			if (remove)
				message(p, "remove_preview");
			else
				message(p, "preview", plan.get().planks(), plan.get().string());
		}
		return InteractionResult.SUCCESS_SERVER;
	}

	/**
	 * Both ends must be usable anchors, and for building both must be unlinked (LENGTH 0). For
	 * removal, connected from the start anchor must yield exactly this plan.
	 */
	private static boolean validate(ServerPlayer p, BridgePlan plan, boolean remove) {
		for (BlockPos end : List.of(plan.start(), plan.end())) {
			if (!allowed(p, end) || !p.level().getBlockState(end).is(BridgeBlocks.ANCHOR)) {
				message(p, "blocked");
				return false;
			}
			if (!remove && p.level().getBlockState(end).getValue(BridgeAnchorBlock.LENGTH) != 0) {
				message(p, "active");
				return false;
			}
		}
		if (remove && connected(p, plan.start()).filter(plan::equals).isEmpty()) {
			message(p, "blocked");
			return false;
		}
		for (BlockPos pos : plan.deck()) {
			// Each deck cell and the two cells above it must be usable, which leaves walking room
			// over the deck.
			if (!allowed(p, pos) || !allowed(p, pos.above()) || !allowed(p, pos.above(2))) {
				message(p, "blocked");
				return false;
			}
			BlockState current = p.level().getBlockState(pos);
			if (remove) {
				// A deck block lying on a different axis than the plan means the cells belong to
				// another bridge.
				if (current.is(BridgeBlocks.DECK) && current.getValue(BridgeDeckBlock.AXIS) != plan.direction().getAxis()) {
					message(p, "blocked");
					return false;
				}
				// The box covers the cell and extends three blocks up. Any entity there other than
				// spectators and dropped items blocks removal.
				if (!p.level().getEntities((Entity) null, new AABB(pos).expandTowards(0, 3, 0),
						e -> !e.isSpectator() && !(e instanceof ItemEntity)).isEmpty()) {
					message(p, "occupied");
					return false;
				}
			} else {
				BlockState deck = BridgeBlocks.DECK.defaultBlockState().setValue(BridgeDeckBlock.AXIS,
						plan.direction().getAxis());
				if (!current.isAir() || !p.level().getBlockState(pos.above()).isAir()
						|| !p.level().getBlockState(pos.above(2)).isAir()
						|| !p.level().isUnobstructed(deck, pos, CollisionContext.empty())) {
					message(p, "blocked");
					return false;
				}
			}
		}
		// Players with infinite materials skip the check. Otherwise the plan's plank and string
		// totals must be available as ordinary stacks.
		if (!remove && !p.hasInfiniteMaterials()
				&& (count(p, Items.OAK_PLANKS) < plan.planks() || count(p, Items.STRING) < plan.string())) {
			message(p, "materials", plan.planks(), plan.string());
			return false;
		}
		return true;
	}

	/**
	 * Only stacks whose components equal a fresh stack of that item count, so renamed or otherwise
	 * altered planks and string are neither counted nor taken.
	 */
	private static boolean ordinary(ItemStack stack, Item item) {
		return stack.is(item) && ItemStack.isSameItemSameComponents(stack, new ItemStack(item));
	}

	private static int count(Player p, Item item) {
		int count = 0;
		for (int i = 0; i < p.getInventory().getContainerSize(); i++) {
			ItemStack s = p.getInventory().getItem(i);
			if (ordinary(s, item))
				count += s.getCount();
		}
		return count;
	}

	private static void take(Player p, Item item, int count) {
		// Takes from the lowest slots first until the amount is met. If there is too little, it
		// stops with the rest unpaid, so callers check count beforehand.
		for (int i = 0; i < p.getInventory().getContainerSize() && count > 0; i++) {
			ItemStack s = p.getInventory().getItem(i);
			if (ordinary(s, item)) {
				int used = Math.min(count, s.getCount());
				s.shrink(used);
				count -= used;
			}
		}
	}

	private static void give(Player p, Item item, int count) {
		if (count <= 0)
			return;
		ItemStack stack = new ItemStack(item, count);
		// If the inventory reports that it could not take the stack, the stack is dropped at the
		// player.
		if (!p.getInventory().add(stack))
			p.drop(stack, false, Prediction.SERVER_ONLY);
	}

	private static void build(ServerPlayer p, ItemStack kit, BridgePlan plan) {
		BlockState beforeA = p.level().getBlockState(plan.start());
		BlockState beforeB = p.level().getBlockState(plan.end());
		// The start anchor faces along the plan and the end anchor faces back. Both record the
		// full deck length.
		BlockState a = beforeA.setValue(BridgeAnchorBlock.LENGTH, plan.deck().size()).setValue(BridgeAnchorBlock.FACING,
				plan.direction());
		BlockState b = beforeB.setValue(BridgeAnchorBlock.LENGTH, plan.deck().size()).setValue(BridgeAnchorBlock.FACING,
				plan.direction().getOpposite());
		if (!p.level().setBlock(plan.start(), a, Block.UPDATE_ALL)) { message(p, "blocked"); return; }
		// If the end anchor cannot be set, the start anchor is restored so it is not left half
		// linked.
		if (!p.level().setBlock(plan.end(), b, Block.UPDATE_ALL)) { p.level().setBlock(plan.start(), beforeA, Block.UPDATE_ALL); message(p, "blocked"); return; }
		boolean paid = !p.hasInfiniteMaterials();
		int placed = 0;
		for (BlockPos pos : plan.deck()) {
			// Each cell costs 1 plank and 2 string. Placement stops at the first cell that is
			// unusable, not air, or unaffordable. With 3 planks and 10 string, a 5-cell plan
			// places 3 cells.
			if (!allowed(p, pos) || !p.level().getBlockState(pos).isAir()
					|| paid && (count(p, Items.OAK_PLANKS) < 1 || count(p, Items.STRING) < 2))
				break;
			BlockState state = BridgeBlocks.DECK.defaultBlockState()
					.setValue(BridgeDeckBlock.AXIS, plan.direction().getAxis())
					.setValue(BridgeDeckBlock.PAID, paid);
			if (paid) {
				take(p, Items.OAK_PLANKS, 1);
				take(p, Items.STRING, 2);
			}
			if (!p.level().setBlock(pos, state, Block.UPDATE_ALL)) {
				// A failed placement refunds that cell's cost.
				if (paid) {
					give(p, Items.OAK_PLANKS, 1);
					give(p, Items.STRING, 2);
				}
				break;
			}
			placed++;
		}
		// When no deck cell was placed, both anchors go back to their earlier states.
		if (placed == 0) {
			p.level().setBlock(plan.start(), beforeA, Block.UPDATE_ALL);
			p.level().setBlock(plan.end(), beforeB, Block.UPDATE_ALL);
		}
		clear(kit);
		sound(p, plan.end());
		message(p, placed == plan.deck().size() ? "built" : "partial", placed, plan.deck().size());
	}

	private static void dismantle(ServerPlayer p, BridgePlan plan) {
		int paid = 0;
		int removed = 0;
		boolean failed = false;
		for (BlockPos pos : plan.deck()) {
			BlockState state = p.level().getBlockState(pos);
			// Cells without a deck block are skipped. The first failed removal stops the loop.
			if (!state.is(BridgeBlocks.DECK))
				continue;
			if (!p.level().setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL)) { failed = true; break; }
			removed++;
			if (state.getValue(BridgeDeckBlock.PAID))
				paid++;
		}
		// Refunds 1 plank and 2 string per removed paid cell, so 4 paid cells give 4 planks and 8
		// string.
		give(p, Items.OAK_PLANKS, paid);
		give(p, Items.STRING, paid * 2);
		// The anchors are unlinked only when every removal succeeded. After a failure they keep
		// their length, so connected can still find the bridge.
		if (!failed)
			for (BlockPos end : List.of(plan.start(), plan.end())) {
				BlockState state = p.level().getBlockState(end);
				if (state.is(BridgeBlocks.ANCHOR))
					p.level().setBlock(end, state.setValue(BridgeAnchorBlock.LENGTH, 0), Block.UPDATE_ALL);
			}
		sound(p, plan.start());
		message(p, "removed", removed, paid, paid * 2);
	}

	private static void sound(ServerPlayer p, BlockPos pos) {
		p.level().playSound(null, pos, SoundEvents.WOOD_PLACE, SoundSource.BLOCKS, 0.7F, 0.8F);
	}

	@Override
	public InteractionResult use(Level level, Player p, InteractionHand hand) {
		if (p.isSpectator() || WORKING.get() || p.getCooldowns().isOnCooldown(p.getItemInHand(hand)))
			return InteractionResult.FAIL;
		if (level.isClientSide())
			return InteractionResult.CONSUME;
		if (p instanceof ServerPlayer serverPlayer) {
			PREVIEWS.remove(serverPlayer);
			clear(p.getItemInHand(hand));
			p.getCooldowns().addCooldown(p.getItemInHand(hand), 6);
			message(p, "cancel");
		}
		return InteractionResult.SUCCESS_SERVER;
	}
}
