// Stand-in for Minecraft's ServerPlayerGameMode: the player's game mode, block/item use and block breaking.
package net.minecraft.server.level;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
	protected final ServerPlayer player;
	private GameType gameModeForPlayer;

	public ServerPlayerGameMode(ServerPlayer player) {
		this.player = player;
		changeGameModeForPlayer(GameType.SURVIVAL);
	}
	public GameType getGameModeForPlayer() { return gameModeForPlayer; }
	public boolean isCreative() { return gameModeForPlayer == GameType.CREATIVE; }
	public boolean changeGameModeForPlayer(GameType type) {
		if (type == gameModeForPlayer) return false;
		gameModeForPlayer = type;
		// No mayfly flag is set, unlike Minecraft's GameType.updatePlayerAbilities, which lets
		// creative and spectator players fly; no ability or game mode update reaches the client
		// either.
		Abilities a = player.getAbilities();
		boolean creative = type == GameType.CREATIVE, spectator = type == GameType.SPECTATOR;
		a.instabuild = creative;
		a.invulnerable = creative || spectator;
		a.flying = spectator || creative && a.flying;
		a.mayBuild = type == GameType.SURVIVAL || creative;
		if (player.isUsingItem() && spectator) player.stopUsingItem();
		return true;
	}

	// A right click on a block: Fabric listeners, then the block (unless sneaking with something in hand), then the item.
	public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
		InteractionResult r = UseBlockCallback.EVENT.invoker().interact(player, level, hand, hit);
		if (r != InteractionResult.PASS) return r;
		// A spectator always gets PASS here, unlike Minecraft, which opens the menu of a block
		// that provides one.
		if (player.isSpectator()) return InteractionResult.PASS;
		BlockPos pos = hit.getBlockPos();
		BlockState state = level.getBlockState(pos);
		boolean skipBlock = player.isSecondaryUseActive() && (!player.getMainHandItem().isEmpty() || !player.getOffhandItem().isEmpty());
		if (!skipBlock) {
			r = state.useItemOn(player.getItemInHand(hand), level, player, hand, hit);
			if (r.consumesAction()) return r;
			if (r instanceof InteractionResult.TryEmptyHandInteraction && hand == InteractionHand.MAIN_HAND) {
				r = state.useWithoutItem(level, player, hit);
				if (r.consumesAction()) return r;
			}
		}
		if (stack.isEmpty() || player.getCooldowns().isOnCooldown(stack)) return InteractionResult.PASS;
		// In creative the stack shrinks as in survival, unlike Minecraft, which restores the
		// stack's count after useOn.
		return stack.useOn(new UseOnContext(player, hand, hit));
	}

	// A right click in the air: the item's use.
	public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
		if (player.isSpectator() || stack.isEmpty() || player.getCooldowns().isOnCooldown(stack)) return InteractionResult.PASS;
		// The creative handling and held-item replacement that Minecraft performs after use are
		// absent; only an emptied hand is reset.
		InteractionResult r = stack.use(level, player, hand);
		if (player.getItemInHand(hand).isEmpty()) player.setItemInHand(hand, ItemStack.EMPTY);
		return r;
	}

	// Breaking a block the player has finished mining.
	public boolean destroyBlock(BlockPos pos) {
		ServerLevel level = player.level();
		BlockState state = level.getBlockState(pos);
		if (state.isAir() || player.isSpectator() || !player.mayBuild()) return false;
		// A block that can't be mined at all (no progress per tick) never finishes in survival.
		if (!isCreative() && state.getDestroyProgress(player, level, pos) <= 0) return false;
		BlockEntity be = level.getBlockEntity(pos);
		// When a listener cancels, nothing further fires here, unlike Fabric API, which then runs
		// PlayerBlockBreakEvents.CANCELED.
		if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(level, player, pos, state, be)) return false;
		Block block = state.getBlock();
		BlockState broken = block.playerWillDestroy(level, pos, state, player);
		if (!level.removeBlock(pos, false)) return false;
		if (!isCreative()) {
			ItemStack tool = player.getMainHandItem();
			// Drops come with any tool, unlike Minecraft, which calls mineBlock first and
			// playerDestroy only when hasCorrectToolForDrops holds.
			block.playerDestroy(level, player, pos, broken, be, tool.copy());
			tool.mineBlock(level, broken, pos, player);
		}
		PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(level, player, pos, state, be);
		return true;
	}
}
