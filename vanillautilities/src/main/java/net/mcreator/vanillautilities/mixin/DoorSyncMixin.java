package net.mcreator.vanillautilities.mixin;

import net.mcreator.vanillautilities.procedures.DoubleDoorSyncProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Opens or closes the partner of a double door after the clicked door has turned. */
@Mixin(DoorBlock.class)
public abstract class DoorSyncMixin {
	/**
	 * Injected at RETURN because sync copies the clicked door's new open state, which exists only
	 * once the door has toggled.
	 */
	@Inject(method = "useWithoutItem(Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/phys/BlockHitResult;)Lnet/minecraft/world/InteractionResult;", at = @At("RETURN"))
	private void vanillaUtilities$syncPartner(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit,
			CallbackInfoReturnable<InteractionResult> result) {
		DoubleDoorSyncProcedure.sync(level, pos, player);
	}
}
