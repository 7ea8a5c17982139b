/*
 * Use starts a draw that lasts until release. On release, and only on the server for a player, it
 * takes the first onyx arrow stack in the inventory, spawns an OnyxBowEntity whose speed grows
 * with draw time, then spends one arrow and one durability point; otherwise it returns false and
 * shoots nothing.
 */
package net.mcreator.vanillautilities.item;

import net.mcreator.vanillautilities.entity.OnyxBowEntity;
import net.mcreator.vanillautilities.init.VanillaUtilitiesModEntities;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A bow: hold use to draw, release to shoot an onyx arrow from the inventory. */
public class OnyxBowItem extends Item {
	public OnyxBowItem() {
		super(new Item.Properties().durability(384));
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		player.startUsingItem(hand);
		return InteractionResult.CONSUME;
	}

	@Override
	public int getUseDuration(ItemStack stack, LivingEntity entity) {
		// Drawn until released.
		return 72000;
	}

	@Override
	public boolean releaseUsing(ItemStack stack, Level level, LivingEntity entity, int remaining) {
		if (!(level instanceof ServerLevel server) || !(entity instanceof Player player))
			return false;
		ItemStack arrow = ItemStack.EMPTY;
		// Slots are scanned in index order, and the loop stops at the first onyx arrow stack
		// found.
		for (int i = 0; i < player.getInventory().getContainerSize() && arrow.isEmpty(); i++)
			if (player.getInventory().getItem(i).getItem() instanceof OnyxArrowItem)
				arrow = player.getInventory().getItem(i);
		if (arrow.isEmpty())
			return false;
		// Released after 10 ticks, remaining is 71990, so (72000 - 71990) / 20 = 0.5 and the speed
		// is 1.5; 20 ticks or more gives 3.0.
		OnyxBowEntity shot = new OnyxBowEntity(VanillaUtilitiesModEntities.ONYX_BOW.get(), server);
		// A longer draw shoots faster, up to a full draw of one second.
		shot.shootFrom(player, Math.min(1.0F, (getUseDuration(stack, entity) - remaining) / 20.0F) * 3.0F);
		server.addFreshEntity(shot);
		arrow.shrink(1);
		// The hand is picked by identity with the main-hand stack, so any other stack charges the
		// off hand.
		stack.hurtAndBreak(1, player, player.getMainHandItem() == stack ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND);
		return true;
	}
}
