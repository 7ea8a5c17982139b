/*
 * Lets a main-hand brush deposit items into the clicked block instead of brushing. Before the
 * brush's own useOn runs, it asks QuickDepositProcedure to deposit into that block for the player.
 * When that reports success, it ends the use with a side-appropriate result.
 */
package net.mcreator.vanillautilities.mixin;

import net.mcreator.vanillautilities.procedures.QuickDepositProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BrushItem;
import net.minecraft.world.item.context.UseOnContext;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Lets a main-hand brush quick-deposit into the clicked block before normal brushing. */
@Mixin(BrushItem.class)
public abstract class BrushStorageMixin {
	@Inject(method = "useOn(Lnet/minecraft/world/item/context/UseOnContext;)Lnet/minecraft/world/InteractionResult;", at = @At("HEAD"), cancellable = true)
	private void vanillaUtilities$sort(UseOnContext context, CallbackInfoReturnable<InteractionResult> result) {
		// Off-hand uses and contexts without a player return without setting a value, so vanilla
		// brushing proceeds unchanged.
		if (context.getHand() != InteractionHand.MAIN_HAND || context.getPlayer() == null)
			return;
		// Setting the return value on this cancellable HEAD injection skips the rest of useOn: the
		// client gets CONSUME and the server SUCCESS_SERVER.
		if (QuickDepositProcedure.deposit(context.getLevel(), context.getClickedPos(), context.getPlayer()))
			result.setReturnValue(context.getLevel().isClientSide() ? InteractionResult.CONSUME : InteractionResult.SUCCESS_SERVER);
	}
}
