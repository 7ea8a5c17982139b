/*
 * Extends a straight line of copies of the clicked block outward from the clicked face, up to
 * MAX_BLOCKS per use, on the server only. useOn first checks the player and target with supports
 * and allowed. For each step it then takes blocks from supply, places them through a synthetic
 * click on the previous block of the line, and pays one durability through spendCharge. PLACING is
 * held for the whole loop and cleared in finally, so any use of a wand triggered during placement
 * fails instead of nesting.
 */
package net.mcreator.vanillautilities.item;

import java.util.List;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class PlacementWandItem extends Item {
	/**
	 * DURABILITY is also the number of blocks a survival player can place before the wand breaks,
	 * since each placement costs one damage point.
	 */
	public static final int MAX_BLOCKS = 12, DURABILITY = 384;
	// Set while the wand is placing, so nested uses during placement are rejected
	private static final ThreadLocal<Boolean> PLACING = ThreadLocal.withInitial(() -> false);

	public PlacementWandItem(Properties properties) {
		super(properties.durability(DURABILITY).repairable(Items.COPPER_INGOT).component(DataComponents.LORE, new ItemLore(List.of(Component.translatable("tooltip.vanilla_utilities.placement_wand")))));
	}

	/**
	 * Accepts only blocks without a block entity or a two-half shape, whose item is exactly
	 * BlockItem (subclasses excluded) and maps back to the same block.
	 */
	public static boolean supports(BlockState state) {
		Item item = state.getBlock().asItem();
		return !state.isAir() && !state.hasBlockEntity() && !state.hasProperty(BlockStateProperties.DOUBLE_BLOCK_HALF) && item.getClass() == BlockItem.class && ((BlockItem) item).getBlock() == state.getBlock();
	}

	/**
	 * Creative players get a fresh stack that draws nothing from inventory; otherwise the first
	 * matching stack without stored block state or block-entity data is returned, or EMPTY, which
	 * ends the loop.
	 */
	private static ItemStack supply(Player player, Item item) {
		if (player.hasInfiniteMaterials())
			return new ItemStack(item);
		for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
			ItemStack stack = player.getInventory().getItem(i);
			if (stack.is(item) && !stack.has(DataComponents.BLOCK_STATE) && !stack.has(DataComponents.BLOCK_ENTITY_DATA))
				return stack;
		}
		return ItemStack.EMPTY;
	}

	private static boolean allowed(Level level, Player player, BlockPos pos) {
		return !level.isOutsideBuildHeight(pos) && level.hasChunkAt(pos) && level.getWorldBorder().isWithinBounds(pos) && level.mayInteract(player, pos);
	}

	/**
	 * Returns true only when the wand broke: with 384 max, damage going from 383 to 384 fails the
	 * comparison, the stack shrinks to empty, and the loop ends through wand.isEmpty().
	 */
	public static boolean spendCharge(ItemStack wand) {
		wand.setDamageValue(wand.getDamageValue() + 1);
		if (wand.getDamageValue() < wand.getMaxDamage())
			return false;
		wand.shrink(1);
		return true;
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		Player player = context.getPlayer();
		Level level = context.getLevel();
		ItemStack wand = context.getItemInHand();
		BlockPos origin = context.getClickedPos();
		if (player == null || player.isSpectator() || !player.mayBuild() || PLACING.get() || player.getCooldowns().isOnCooldown(wand) || !player.isWithinBlockInteractionRange(origin, 0) || !allowed(level, player, origin))
			return InteractionResult.FAIL;
		BlockState target = level.getBlockState(origin);
		if (!supports(target))
			return InteractionResult.FAIL;
		if (level.isClientSide())
			return InteractionResult.CONSUME;
		if (!(player instanceof ServerPlayer serverPlayer))
			return InteractionResult.FAIL;
		player.getCooldowns().addCooldown(wand, 4);
		Direction direction = context.getClickedFace();
		Item required = target.getBlock().asItem();
		int placed = 0;
		PLACING.set(true);
		try {
			// The hand check compares stack identity, so the loop stops as soon as this exact
			// stack leaves the hand.
			for (int distance = 1; distance <= MAX_BLOCKS && !wand.isEmpty() && player.getItemInHand(context.getHand()) == wand; distance++) {
				// Clicking the top face of a block at y 64 puts distance 1 at y 65 with the
				// support at y 64, and distance 2 at y 66 supported by y 65.
				BlockPos pos = origin.relative(direction, distance);
				BlockPos support = pos.relative(direction.getOpposite());
				if (!allowed(level, player, pos) || !allowed(level, player, support) || !level.getBlockState(pos).isAir())
					break;
				ItemStack blocks = supply(player, required);
				if (blocks.isEmpty() || !player.mayUseItemAt(pos, direction, blocks))
					break;
				// Keeps the click's spot inside the origin block: a click at (10.5, 65.0, 3.2) on
				// origin (10, 64, 3) gives offset (0.5, 1.0, 0.2), so each synthetic hit lands on
				// the same spot of its support's face.
				Vec3 offset = context.getClickLocation().subtract(Vec3.atLowerCornerOf(origin));
				BlockHitResult hit = new BlockHitResult(Vec3.atLowerCornerOf(support).add(offset), direction, support, false);
				UseOnContext use = new UseOnContext(level, player, context.getHand(), blocks, hit) {
				};
				BlockPlaceContext placement = new BlockPlaceContext(use);
				// Stops unless the placement resolves to pos, the spot accepts the block, no
				// UseBlockCallback handler claims the click, and pos is still air and still
				// resolved after those handlers ran; only then is the block placed.
				if (!placement.getClickedPos().equals(pos) || !placement.canPlace() || UseBlockCallback.EVENT.invoker().interact(player, level, context.getHand(), hit) != InteractionResult.PASS || !level.getBlockState(pos).isAir() || !new BlockPlaceContext(use).getClickedPos().equals(pos) || !blocks.useOn(use).consumesAction())
					break;
				placed++;
				if (!player.hasInfiniteMaterials() && spendCharge(wand))
					player.onEquippedItemBroken(new ItemStack(this), context.getHand().asEquipmentSlot());
				// Stops when the placed result is not the copied block, so no later step uses a
				// different block as its support.
				if (!level.getBlockState(pos).is(target.getBlock()))
					break;
			}
		} finally {
			// Runs even if placement throws, so the flag never stays set on this thread, and marks
			// the inventory changed after stacks were drawn down.
			PLACING.remove();
			player.getInventory().setChanged();
		}
		if (placed > 0)
			serverPlayer.connection.send(new ClientboundSoundPacket(Holder.direct(target.getSoundType().getPlaceSound()), SoundSource.BLOCKS, origin.getX() + 0.5, origin.getY() + 0.5, origin.getZ() + 0.5, 0.5f, 1f, level.getRandom().nextLong()));
		return InteractionResult.SUCCESS_SERVER;
	}
}
