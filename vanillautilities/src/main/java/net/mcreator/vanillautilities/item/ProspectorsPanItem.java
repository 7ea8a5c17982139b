/*
 * Implements a handheld pan that, aimed at shallow water for a fixed use time, trades one gravel
 * for a find that depends on the biome. use checks the target and the gravel supply, runs a
 * guarded permission check and, on the server, records a per-player wash session. onUseTick
 * rechecks that session every fifth tick and cancels it if anything changed. finishUsingItem
 * rechecks again, enforces elapsed game time, charges gravel and durability, then rolls and hands
 * out the reward. The WASHES map is the only state these calls share, and releaseUsing clears a
 * player's entry when they let go early.
 */
package net.mcreator.vanillautilities.item;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.mcreator.vanillautilities.procedures.PanningFinds;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.Prediction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class ProspectorsPanItem extends Item {
	public static final int DURABILITY = 256;
	public static final int WASH_TICKS = 40;

	/**
	 * Snapshot taken when a wash starts. pan is later compared by reference, so swapping,
	 * splitting or replacing the held stack ends the wash. started lets finishUsingItem check the
	 * real elapsed game time.
	 */
	private record Wash(String dimension, BlockPos water, InteractionHand hand, ItemStack pan, long started) {
	}

	/**
	 * Open washes keyed by server player, with weak keys. An entry exists only from a successful
	 * server-side use until that wash finishes, is cancelled or is released.
	 */
	private static final Map<ServerPlayer, Wash> WASHES = new WeakHashMap<>();
	// Set while use-block callbacks are being queried, so this item does not react to its own permission check
	private static final ThreadLocal<Boolean> CHECKING = ThreadLocal.withInitial(() -> false);

	public ProspectorsPanItem(Item.Properties properties) {
		super(properties.durability(DURABILITY).repairable(Items.COPPER_INGOT).component(DataComponents.LORE, new ItemLore(List.of(
				Component.translatable("tooltip.vanilla_utilities.pan.use"),
				Component.translatable("tooltip.vanilla_utilities.pan.cost"),
				Component.translatable("tooltip.vanilla_utilities.pan.biomes")))));
	}

	private static void message(Player player, String key, Object... args) {
		player.sendOverlayMessage(Component.translatable("message.vanilla_utilities.pan." + key, args));
	}

	/**
	 * Returns the live inventory stack, not a copy, so a caller's shrink takes gravel straight out
	 * of the inventory. Gravel carrying block state or block entity data is skipped, and the first
	 * matching slot in container order wins.
	 */
	private static ItemStack gravel(Player player) {
		for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
			ItemStack stack = player.getInventory().getItem(i);
			if (stack.is(Items.GRAVEL) && !stack.has(DataComponents.BLOCK_STATE) && !stack.has(DataComponents.BLOCK_ENTITY_DATA))
				return stack;
		}
		return ItemStack.EMPTY;
	}

	public static boolean waterValid(Level level, Player player, BlockPos pos) {
		// Each check covers the target and the blocks below and above it, because the shallow-flow
		// rule reads all three block states.
		if (!level.isOutsideBuildHeight(pos) && !level.isOutsideBuildHeight(pos.below()) && !level.isOutsideBuildHeight(pos.above())
				&& level.hasChunkAt(pos) && level.hasChunkAt(pos.below()) && level.hasChunkAt(pos.above())
				&& level.getWorldBorder().isWithinBounds(pos) && level.mayInteract(player, pos)
				&& player.isWithinBlockInteractionRange(pos, 0.0) && level.getBlockState(pos).is(Blocks.WATER)) {
			FluidState fluid = level.getFluidState(pos);
			boolean flowing = fluid.getType() == Fluids.FLOWING_WATER;
			// The falling flag is read only for flowing water. The floor must be sturdy on its top
			// face and the block above must be air, and PanningFinds.shallowFlow makes the final
			// decision.
			return PanningFinds.shallowFlow(flowing, flowing && fluid.getValue(FlowingFluid.FALLING), fluid.getAmount(),
					level.getBlockState(pos.below()).isFaceSturdy(level, pos.below(), Direction.UP),
					level.getBlockState(pos.above()).isAir());
		}
		return false;
	}

	private static boolean permitted(Player player, InteractionHand hand, BlockHitResult hit) {
		// Re-entry guard: while the callback chain runs, a nested call here is refused, and use
		// refuses too because it reads the same flag. The action is allowed only if every
		// UseBlockCallback handler returns PASS.
		if (CHECKING.get())
			return false;
		CHECKING.set(true);
		try {
			return player.mayUseItemAt(hit.getBlockPos(), hit.getDirection(), player.getItemInHand(hand))
					&& UseBlockCallback.EVENT.invoker().interact(player, player.level(), hand, hit) == InteractionResult.PASS;
		} finally {
			// remove, rather than set(false), leaves no value on the thread after the check, even
			// when a callback throws.
			CHECKING.remove();
		}
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		ItemStack pan = player.getItemInHand(hand);
		if (!player.isAlive() || player.isSpectator() || !player.mayBuild() || CHECKING.get() || player.getCooldowns().isOnCooldown(pan))
			return InteractionResult.FAIL;
		// The ray trace includes fluids, so the hit lands on the water block instead of the bed
		// below it.
		BlockHitResult hit = getPlayerPOVHitResult(level, player, ClipContext.Fluid.ANY);
		if (hit.getType() != HitResult.Type.BLOCK || !waterValid(level, player, hit.getBlockPos())) {
			if (!level.isClientSide())
				message(player, "water");
			return InteractionResult.FAIL;
		}
		if (!player.hasInfiniteMaterials() && gravel(player).isEmpty()) {
			if (!level.isClientSide())
				message(player, "gravel");
			return InteractionResult.FAIL;
		}
		if (!level.isClientSide()) {
			if (!(player instanceof ServerPlayer serverPlayer) || !permitted(player, hand, hit))
				return InteractionResult.FAIL;
			// Callbacks run during permitted may have changed the hand or the world, so the held
			// pan's identity and the water are checked again before the session is stored.
			if (player.getItemInHand(hand) != pan || !waterValid(level, player, hit.getBlockPos()))
				return InteractionResult.FAIL;
			WASHES.put(serverPlayer, new Wash(level.dimension().identifier().toString(), hit.getBlockPos().immutable(), hand, pan,
					level.getGameTime()));
			message(player, "washing");
		}
		// Both sides start the use animation, but only the server holds a session, so use on the
		// client alone never produces a find.
		player.startUsingItem(hand);
		return InteractionResult.CONSUME;
	}

	@Override
	public ItemUseAnimation getUseAnimation(ItemStack stack) {
		return ItemUseAnimation.BRUSH;
	}

	@Override
	public int getUseDuration(ItemStack stack, LivingEntity entity) {
		return WASH_TICKS;
	}

	private static boolean stillValid(ServerPlayer serverPlayer, Wash wash, ItemStack stack) {
		if (wash == null || !serverPlayer.isAlive() || serverPlayer.isSpectator() || !serverPlayer.mayBuild() || wash.pan() != stack
				|| serverPlayer.getItemInHand(wash.hand()) != stack
				|| !wash.dimension().equals(serverPlayer.level().dimension().identifier().toString()) || stack.isEmpty()
				|| (!serverPlayer.hasInfiniteMaterials() && gravel(serverPlayer).isEmpty()))
			return false;
		BlockHitResult hit = getPlayerPOVHitResult(serverPlayer.level(), serverPlayer, ClipContext.Fluid.ANY);
		// The player must still be looking at the exact recorded block, so turning away or a
		// change in the water cancels the wash.
		return hit.getType() == HitResult.Type.BLOCK && hit.getBlockPos().equals(wash.water())
				&& waterValid(serverPlayer.level(), serverPlayer, wash.water());
	}

	@Override
	public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remaining) {
		// Work runs only when the remaining count is divisible by 5, such as 35 or 30. Particles
		// are sent only on multiples of 10.
		if (!(entity instanceof ServerPlayer serverPlayer) || remaining % 5 != 0)
			return;
		Wash wash = WASHES.get(serverPlayer);
		if (!stillValid(serverPlayer, wash, stack)) {
			WASHES.remove(serverPlayer);
			serverPlayer.stopUsingItem();
			message(serverPlayer, "cancelled");
			return;
		}
		if (remaining % 10 == 0)
				serverPlayer.level().sendParticles(serverPlayer, ParticleTypes.SPLASH, false, false, wash.water().getX() + 0.5,
						wash.water().getY() + 0.2, wash.water().getZ() + 0.5, 3, 0.15, 0.05, 0.15, 0.0);
	}

	public static PanningFinds.Profile profile(ServerPlayer serverPlayer, BlockPos pos) {
		Holder<Biome> biome = serverPlayer.level().getBiome(pos);
		// Tags are tested in order, so a biome in both the badlands and mountain tags counts as
		// badlands.
		if (biome.is(BiomeTags.IS_BADLANDS))
			return PanningFinds.Profile.BADLANDS;
		if (biome.is(BiomeTags.IS_MOUNTAIN))
			return PanningFinds.Profile.MOUNTAIN;
		if (biome.is(BiomeTags.IS_RIVER))
			return PanningFinds.Profile.RIVER;
		return PanningFinds.Profile.NORMAL;
	}

	@Override
	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
		if (!(entity instanceof ServerPlayer serverPlayer))
			return stack;
		Wash wash = WASHES.remove(serverPlayer);
		// Subtracting one from WASH_TICKS allows one tick of slack: a wash started at game time
		// 1000 may finish at 1039 but not at 1038. stillValid rejects a null wash before started
		// is read.
		if (!stillValid(serverPlayer, wash, stack) || level.getGameTime() - wash.started() < WASH_TICKS - 1)
			return stack;
		BlockHitResult hit = getPlayerPOVHitResult(level, serverPlayer, ClipContext.Fluid.ANY);
		// A fresh hit is checked for permission at completion, and stillValid runs again because
		// the callbacks could have changed the inventory or the water.
		if (!permitted(serverPlayer, wash.hand(), hit) || !stillValid(serverPlayer, wash, stack))
			return stack;
		if (!serverPlayer.hasInfiniteMaterials()) {
			// Gravel is taken before the roll, so every finished wash costs one gravel whatever
			// the result. Players with infinite materials skip both the gravel and the durability
			// cost.
			gravel(serverPlayer).shrink(1);
			if (PlacementWandItem.spendCharge(stack))
				serverPlayer.onEquippedItemBroken(new ItemStack(this), wash.hand().asEquipmentSlot());
		}
		// nextInt(1000) gives a value from 0 to 999, which PanningFinds.roll turns into a find for
		// the biome profile.
		PanningFinds.Find find = PanningFinds.roll(profile(serverPlayer, wash.water()), level.getRandom().nextInt(1000));
		Item item = switch (find) {
			case FLINT -> Items.FLINT;
			case IRON -> Items.IRON_NUGGET;
			case GOLD -> Items.GOLD_NUGGET;
			// AIR is never handed out, because NOTHING is handled separately below.
			case NOTHING -> Items.AIR;
		};
		if (find == PanningFinds.Find.NOTHING) {
			message(serverPlayer, "nothing");
		} else {
			var reward = new ItemStack(item);
			// The name is captured before add, because adding to the inventory may empty the
			// reward stack when it is merged.
			var name = reward.getHoverName();
			if (!serverPlayer.getInventory().add(reward))
				serverPlayer.drop(reward, false, Prediction.SERVER_ONLY);
			message(serverPlayer, "found", name);
		}
		// The 10-tick cooldown is one of the things use checks, so a new wash cannot start at
		// once.
		serverPlayer.getCooldowns().addCooldown(new ItemStack(this), 10);
		serverPlayer.getInventory().setChanged();
		serverPlayer.level().playSound(null, wash.water(), SoundEvents.BUCKET_EMPTY, SoundSource.PLAYERS, 0.3F, 1.2F);
		// Returns the current hand contents rather than the stack passed in, so any change made
		// above is what the game keeps.
		return serverPlayer.getItemInHand(wash.hand());
	}

	@Override
	public boolean releaseUsing(ItemStack stack, Level level, LivingEntity entity, int remaining) {
		// Letting go early drops the session, so the next use must start a new wash and a new
		// timer.
		if (entity instanceof ServerPlayer serverPlayer)
			WASHES.remove(serverPlayer);
		return false;
	}
}
