/*
 * Builder's stencil: sneak-clicking two corners on one face captures a rectangle of blocks into
 * the stack's custom data. A plain click on a block shows a particle preview and a material count,
 * and a repeated identical click within the preview window places the pattern from the player's
 * inventory. Using it in the air turns the stored pattern in 90-degree steps, or drops a pending
 * corner when sneaking. Pattern and corner live on the stack, while pending previews live in a
 * per-player server map. Placement sets a thread-local flag so nested stencil uses are refused.
 */
package net.mcreator.vanillautilities.item;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class BuildersStencilItem extends Item {
	public static final int DURABILITY = 512;
	/**
	 * Custom-data key holding the encoded pattern; CORNER holds the first captured corner until
	 * the second click or a cancel.
	 */
	private static final String PATTERN = "utilitycraft_stencil";
	private static final String CORNER = "utilitycraft_stencil_corner";
	// Guards against re-entrant stencil use while blocks are being placed
	private static final ThreadLocal<Boolean> PLACING = ThreadLocal.withInitial(() -> false);
	/**
	 * At most one pending preview per player; weak keys let entries for players that are no longer
	 * referenced be collected, and every server-side use removes or replaces the entry.
	 */
	private static final Map<ServerPlayer, Preview> PREVIEWS = new WeakHashMap<>();

	public BuildersStencilItem(Item.Properties p) {
		super(p.durability(DURABILITY).repairable(Items.COPPER_INGOT).component(DataComponents.LORE, new ItemLore(List.of(
				Component.translatable("tooltip.vanilla_utilities.stencil.capture"),
				Component.translatable("tooltip.vanilla_utilities.stencil.place"),
				Component.translatable("tooltip.vanilla_utilities.stencil.rotate")))));
	}

	/**
	 * Empty when the stack has no pattern tag or StencilPattern.decode rejects it.
	 */
	public static Optional<StencilPattern> pattern(ItemStack s) {
		return s.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag()
				.getCompound(PATTERN).flatMap(StencilPattern::decode);
	}

	/**
	 * Writing a pattern also drops any pending corner, so the next sneak-click starts a fresh
	 * capture.
	 */
	public static void save(ItemStack s, StencilPattern p) {
		CompoundTag t = s.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		t.put(PATTERN, p.encode());
		t.remove(CORNER);
		s.set(DataComponents.CUSTOM_DATA, CustomData.of(t));
	}

	private static void message(Player p, String k, Object... a) {
		p.sendOverlayMessage(Component.translatable("message.vanilla_utilities.stencil." + k, a));
	}

	/**
	 * Combines build height, loaded chunk, world border, reach with no extra margin and spawn or
	 * claim permission; capture, preview and placement all test every position through this.
	 */
	private static boolean allowed(Player p, BlockPos pos) {
		Level l = p.level();
		return !l.isOutsideBuildHeight(pos) && l.hasChunkAt(pos) && l.getWorldBorder().isWithinBounds(pos)
				&& p.isWithinBlockInteractionRange(pos, 0) && l.mayInteract(p, pos);
	}

	/**
	 * Only full-cube, non-falling, non-slab states that the placement wand also accepts can be
	 * captured or placed.
	 */
	public static boolean supports(BlockState s, Level l, BlockPos p) {
		return PlacementWandItem.supports(s) && s.isCollisionShapeFullBlock(l, p)
				&& !(s.getBlock() instanceof FallingBlock) && !(s.getBlock() instanceof SlabBlock);
	}

	/**
	 * Stacks carrying block-state or block-entity data are never used as material, so placement
	 * cannot copy those components.
	 */
	private static boolean clean(ItemStack s) {
		return !s.has(DataComponents.BLOCK_STATE) && !s.has(DataComponents.BLOCK_ENTITY_DATA);
	}

	/**
	 * Returns the inventory stack itself, not a copy, so using it consumes from the inventory;
	 * creative players get a fresh stack, and EMPTY means none.
	 */
	private static ItemStack supply(Player p, Item i) {
		if (p.hasInfiniteMaterials())
			return new ItemStack(i);
		for (int n = 0; n < p.getInventory().getContainerSize(); n++) {
			ItemStack s = p.getInventory().getItem(n);
			if (s.is(i) && clean(s))
				return s;
		}
		return ItemStack.EMPTY;
	}

	/**
	 * Works in two clicks: the first, or any click in another dimension, stores the corner, and
	 * the second on the same face reads the rectangle between the corners. A failure after the
	 * corner is stored leaves the corner in place for another try.
	 */
	private static void capture(ServerPlayer p, ItemStack s, BlockPos pos, Direction f) {
		CompoundTag t = s.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		Optional<CompoundTag> old = t.getCompound(CORNER);
		String dim = p.level().dimension().identifier().toString();
		if (old.isEmpty() || !old.get().getString("dimension").orElse("").equals(dim)) {
			CompoundTag c = new CompoundTag();
			c.putString("dimension", dim);
			c.putLong("pos", pos.asLong());
			c.putString("face", f.name());
			t.put(CORNER, c);
			s.set(DataComponents.CUSTOM_DATA, CustomData.of(t));
			message(p, "corner");
			return;
		}
		CompoundTag c = old.get();
		// A missing position or a different face means the two clicks are not on one plane.
		if (c.getLong("pos").isEmpty() || !c.getString("face").orElse("").equals(f.name())) {
			message(p, "plane");
			return;
		}
		Optional<StencilPattern.Bounds> bounds = StencilPattern
				.bounds(BlockPos.of(c.getLong("pos").get()), pos, f);
		if (bounds.isEmpty()) {
			message(p, "plane");
			return;
		}
		List<String> blocks = new ArrayList<>();
		StencilPattern.Bounds b = bounds.get();
		// Rows run along up(f) and columns along right(f) with x fastest, so a 3x2 area yields six
		// entries where entry index = y * width + x.
		int stored = 0;
		for (int y = 0; y < b.height(); y++)
			for (int x = 0; x < b.width(); x++) {
				BlockPos sample = b.origin().relative(StencilPattern.right(f), x).relative(StencilPattern.up(f), y);
				// One cell out of range or unsupported aborts the whole capture; no partial
				// pattern is saved.
				if (!allowed(p, sample)) {
					message(p, "range");
					return;
				}
				BlockState sampled = p.level().getBlockState(sample);
				if (!sampled.isAir() && !supports(sampled, p.level(), sample)) {
					message(p, "unsupported");
					return;
				}
				// Air is kept as an explicit entry so the list length always equals width times
				// height.
				blocks.add(sampled.isAir() ? "minecraft:air" : BuiltInRegistries.BLOCK.getKey(sampled.getBlock()).toString());
				if (!sampled.isAir())
					stored++;
			}
		// An all-air area has nothing to place, so it is not stored.
		if (stored == 0) {
			message(p, "empty");
			return;
		}
		// New captures start at rotation 0; save also clears the corner.
		save(s, new StencilPattern(b.width(), b.height(), blocks, 0));
		message(p, "saved", b.width(), b.height(), stored);
	}

	@Override
	public InteractionResult useOn(UseOnContext c) {
		Player p = c.getPlayer();
		ItemStack s = c.getItemInHand();
		BlockPos support = c.getClickedPos();
		// Refused while another stencil placement is running on this thread, and during the
		// cooldown, on both client and server.
		if (p == null || p.isSpectator() || !p.mayBuild() || PLACING.get() || p.getCooldowns().isOnCooldown(s)
				|| !allowed(p, support))
			return InteractionResult.FAIL;
		if (c.getLevel().isClientSide())
			return InteractionResult.CONSUME;
		if (!(p instanceof ServerPlayer sp))
			return InteractionResult.FAIL;
		// Six-tick cooldown keeps a single held click from both previewing and confirming.
		p.getCooldowns().addCooldown(s, 6);
		if (c.isSecondaryUseActive()) {
			// Capturing invalidates any pending preview, since the pattern is about to change.
			PREVIEWS.remove(sp);
			capture(sp, s, support, c.getClickedFace());
			return InteractionResult.SUCCESS_SERVER;
		}
		Optional<StencilPattern> pattern = pattern(s);
		if (pattern.isEmpty()) {
			message(sp, "empty");
			return InteractionResult.SUCCESS_SERVER;
		}
		// The old preview is always removed, so a click that does not match simply starts a new
		// preview.
		Preview old = PREVIEWS.remove(sp);
		String dim = p.level().dimension().identifier().toString();
		// A second click on the same face with the same stencil before the preview expires confirms placement
		boolean placeNow = old != null && old.until() >= p.level().getGameTime() && old.dimension().equals(dim)
				&& old.support().equals(support) && old.face() == c.getClickedFace() && old.hand() == c.getHand()
				&& ItemStack.isSameItemSameComponents(old.stack(), s);
		// Cells begin at the block in front of the clicked face, so the pattern sits against the
		// clicked surface.
		List<StencilPattern.Cell> cells = pattern.get().cells(support.relative(c.getClickedFace()), c.getClickedFace());
		if (!placeNow) {
			preview(sp, s, pattern.get(), cells, c);
			// The preview expires 100 game ticks later; a preview made at tick 1000 still confirms
			// at tick 1100. The stored copy makes any later change to the stack, such as rotation
			// or damage, fail the isSameItemSameComponents check.
			PREVIEWS.put(sp, new Preview(dim, support.immutable(), c.getClickedFace(), c.getHand(),
					s.copy(), p.level().getGameTime() + 100));
		} else
			place(sp, s, cells, c);
		return InteractionResult.SUCCESS_SERVER;
	}

	private static void preview(ServerPlayer p, ItemStack s, StencilPattern pattern, List<StencilPattern.Cell> cells,
			UseOnContext c) {
		// Blocked counts cells that are out of range or occupied; missing counts items the
		// survival inventory lacks.
		int blocked = 0, missing = 0;
		Map<Item, Integer> needed = new LinkedHashMap<>();
		for (StencilPattern.Cell cell : cells) {
			BlockPos pos = cell.position();
			boolean free = allowed(p, pos) && p.level().getBlockState(pos).isAir();
			if (!free)
				blocked++;
			else {
				Block b = BuiltInRegistries.BLOCK.getValue(Identifier.parse(cell.block()));
				if (b != null)
					needed.merge(b.asItem(), 1, Integer::sum);
			}
			// Particles are sent only to this player: END_ROD for a free cell, SMOKE for a blocked
			// one.
			p.level().sendParticles(p, free ? ParticleTypes.END_ROD : ParticleTypes.SMOKE,
					false, false, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 3, 0.15, 0.15, 0.15, 0);
		}
		Component list = Component.literal("");
		for (var e : needed.entrySet()) {
			// Counts only clean matching stacks, the same ones supply would pick. For example,
			// needing 5 stone while holding 3 adds 2 to missing; creative players always report 0.
			int have = 0;
			if (!p.hasInfiniteMaterials())
				for (int n = 0; n < p.getInventory().getContainerSize(); n++) {
					ItemStack stack = p.getInventory().getItem(n);
					if (stack.is(e.getKey()) && clean(stack))
						have += stack.getCount();
				}
			if (!p.hasInfiniteMaterials())
				missing += Math.max(0, e.getValue() - have);
			// list is typed as Component, so it is copied into a mutable component before each
			// append.
			list = list.copy()
					.append(Component.literal(e.getValue() + " x "))
					.append(new ItemStack(e.getKey()).getHoverName())
					.append("; ");
		}
		p.sendSystemMessage(Component.translatable("message.vanilla_utilities.stencil.materials", list));
		// Rotation is reported in degrees as rotation times 90.
		message(p, "preview", pattern.rotatedWidth(), pattern.rotatedHeight(), pattern.rotation() * 90, blocked, missing);
	}

	/**
	 * Each cell goes through the material item's own useOn with a synthetic click, so normal
	 * placement rules, sounds and item consumption apply. Cells that fail a check are skipped, and
	 * the loop stops if the stencil leaves the hand or breaks.
	 */
	private void place(ServerPlayer p, ItemStack s, List<StencilPattern.Cell> cells, UseOnContext c) {
		int placed = 0;
		PLACING.set(true);
		try {
			for (StencilPattern.Cell cell : cells) {
				// The identity comparison detects the stencil stack being swapped out or replaced,
				// not just changed.
				if (s.isEmpty() || p.getItemInHand(c.getHand()) != s)
					break;
				BlockPos pos = cell.position();
				BlockPos support = pos.relative(c.getClickedFace().getOpposite());
				if (!allowed(p, pos) || !allowed(p, support) || !p.level().getBlockState(pos).isAir())
					continue;
				Block block = BuiltInRegistries.BLOCK.getValue(Identifier.parse(cell.block()));
				if (block == null || !supports(block.defaultBlockState(), p.level(), pos))
					continue;
				ItemStack material = supply(p, block.asItem());
				if (material.isEmpty() || !p.mayUseItemAt(pos, c.getClickedFace(), material))
					continue;
				// A null result means no neighbouring solid face lets a click land exactly on this
				// cell.
				BlockHitResult hit = placementHit(p, pos, c.getClickedFace(), material, c.getHand());
				if (hit == null)
					continue;
				UseOnContext click = new UseOnContext(p.level(), p, c.getHand(), material, hit) {
				};
				BlockPlaceContext place = new BlockPlaceContext(click);
				if (!place.getClickedPos().equals(pos) || !place.canPlace())
					continue;
				// Gives Fabric block-use listeners a chance to handle or veto the synthetic click;
				// any result other than PASS skips the cell.
				if (UseBlockCallback.EVENT.invoker().interact(p, p.level(), c.getHand(), hit) != InteractionResult.PASS)
					continue;
				if (s.isEmpty() || p.getItemInHand(c.getHand()) != s)
					break;
				// Everything is re-checked after the listeners ran, because they may have changed
				// the world or inventory, including that supply would still choose this exact
				// stack.
				if (!allowed(p, pos) || !p.level().getBlockState(pos).isAir() || material.isEmpty()
						|| !clean(material) || !material.is(block.asItem())
						|| !p.mayUseItemAt(pos, c.getClickedFace(), material)
						|| !p.hasInfiniteMaterials() && supply(p, block.asItem()) != material
						|| !allowed(p, hit.getBlockPos()) || p.level().getBlockState(hit.getBlockPos()).isAir()
						|| !new BlockPlaceContext(click).getClickedPos().equals(pos))
					continue;
				if (!material.useOn(click).consumesAction())
					continue;
				placed++;
				// Durability is spent only in survival, once per placed block; when spendCharge
				// reports true, the break effect for the stencil is played.
				if (!p.hasInfiniteMaterials() && PlacementWandItem.spendCharge(s))
					p.onEquippedItemBroken(new ItemStack(this), c.getHand().asEquipmentSlot());
			}
		} finally {
			// finally clears the flag even if placement throws, so later stencil uses on this
			// thread are not locked out.
			PLACING.remove();
			p.getInventory().setChanged();
		}
		// The remainder counts every skipped cell, so 6 cells with 4 placed reports 2.
		message(p, "placed", placed, cells.size() - placed);
	}

	/**
	 * Tries the preferred face first, then the other five. Each candidate clicks the face of the
	 * neighbour that touches pos: with preferred UP, the support is the block below and the hit is
	 * the centre of its top face.
	 */
	private static BlockHitResult placementHit(Player p, BlockPos pos, Direction preferred, ItemStack material,
			InteractionHand hand) {
		List<Direction> faces = new ArrayList<>();
		faces.add(preferred);
		for (Direction d : Direction.values())
			if (d != preferred)
				faces.add(d);
		for (Direction d : faces) {
			BlockPos support = pos.relative(d.getOpposite());
			if (!allowed(p, support) || p.level().getBlockState(support).isAir())
				continue;
			Vec3 face = Vec3.atCenterOf(support).add(d.getStepX() * .5, d.getStepY() * .5, d.getStepZ() * .5);
			BlockHitResult hit = new BlockHitResult(face, d, support, false);
			UseOnContext c = new UseOnContext(p.level(), p, hand, material, hit) {
			};
			// Accepts a candidate only when vanilla placement resolution would put the block
			// exactly at pos.
			if (new BlockPlaceContext(c).getClickedPos().equals(pos) && p.mayUseItemAt(pos, d, material))
				return hit;
		}
		return null;
	}

	@Override public InteractionResult use(Level l, Player p, InteractionHand h) {
		ItemStack s = p.getItemInHand(h);
		if (p.isSpectator() || PLACING.get() || p.getCooldowns().isOnCooldown(s))
			return InteractionResult.FAIL;
		if (l.isClientSide())
			return InteractionResult.CONSUME;
		if (!(p instanceof ServerPlayer sp))
			return InteractionResult.FAIL;
		p.getCooldowns().addCooldown(s, 6);
		// Any use in the air drops the pending preview, so a rotated pattern must be previewed
		// again before placing.
		PREVIEWS.remove(sp);
		if (p.isSecondaryUseActive()) {
			// Sneak use in the air cancels a half-made capture by removing the stored corner; the
			// saved pattern stays.
			CompoundTag t = s.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
			t.remove(CORNER);
			s.set(DataComponents.CUSTOM_DATA, CustomData.of(t));
			message(p, "cancel");
		} else {
			Optional<StencilPattern> old = pattern(s);
			if (old.isEmpty())
				message(p, "empty");
			else {
				// turn() yields the next rotation, and save writes it back while also clearing any
				// corner.
				StencilPattern next = old.get().turn();
				save(s, next);
				message(p, "rotation", next.rotation() * 90);
			}
		}
		return InteractionResult.SUCCESS_SERVER;
	}

	/**
	 * Everything a confirming click must match, plus the game tick after which the preview no
	 * longer confirms.
	 */
	private record Preview(String dimension, BlockPos support, Direction face, InteractionHand hand, ItemStack stack,
			long until) {
	}
}
