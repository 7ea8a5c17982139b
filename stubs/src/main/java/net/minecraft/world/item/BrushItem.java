// Stand-in for Minecraft's BrushItem: held use that brushes (timing only; there are no suspicious blocks here).
package net.minecraft.world.item;

import net.fabricmc.loader.impl.MixinHooks;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.context.UseOnContext;

public class BrushItem extends Item {
	public BrushItem(Item.Properties properties) { super(properties); }

	@Override
	public InteractionResult useOn(UseOnContext context) {
		var cir = MixinHooks.<InteractionResult>head(BrushItem.class, "useOn", this, context);
		if (cir.isCancelled()) return cir.getReturnValue();
		if (context.getPlayer() == null) return InteractionResult.PASS;
		// Starts using without Minecraft's check that the player's view ray hits a block.
		context.getPlayer().startUsingItem(context.getHand());
		return InteractionResult.CONSUME;
	}

	@Override
	public ItemUseAnimation getUseAnimation(ItemStack stack) { return ItemUseAnimation.BRUSH; }

	@Override
	public int getUseDuration(ItemStack stack, LivingEntity entity) { return 200; }
}
