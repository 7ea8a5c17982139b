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

/**
 * A bow: hold use to draw, release to shoot an onyx arrow as an OnyxBowEntity. The longer the
 * draw, up to one second, the faster the shot.
 */
public class OnyxBowItem extends Item {
	private static final int FULL_DRAW = 20;

	public OnyxBowItem() {
		super(new Item.Properties().durability(384));
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		// Drawing needs an onyx arrow, unless the player has infinite materials.
		if (!player.hasInfiniteMaterials() && arrow(player).isEmpty())
			return InteractionResult.FAIL;
		player.startUsingItem(hand);
		return InteractionResult.CONSUME;
	}

	@Override
	public int getUseDuration(ItemStack stack, LivingEntity entity) {
		// Held until released.
		return 72000;
	}

	@Override
	public boolean releaseUsing(ItemStack stack, Level level, LivingEntity entity, int remaining) {
		if (!(level instanceof ServerLevel server) || !(entity instanceof Player player))
			return false;
		float drawn = Math.min(1.0F, (getUseDuration(stack, entity) - remaining) / (float) FULL_DRAW);
		// Power eases in as a vanilla bow's does; a barely drawn bow does not shoot.
		float power = (drawn * drawn + drawn * 2.0F) / 3.0F;
		ItemStack arrow = arrow(player);
		if (power < 0.1F || !player.hasInfiniteMaterials() && arrow.isEmpty())
			return false;
		OnyxBowEntity shot = new OnyxBowEntity(VanillaUtilitiesModEntities.ONYX_BOW.get(), server);
		shot.shootFrom(player, power * 3.0F);
		server.addFreshEntity(shot);
		if (!player.hasInfiniteMaterials()) {
			arrow.shrink(1);
			stack.hurtAndBreak(1, player, player.getMainHandItem() == stack ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND);
		}
		return true;
	}

	// The first onyx arrow in the inventory, or EMPTY.
	private static ItemStack arrow(Player player) {
		for (int i = 0; i < player.getInventory().getContainerSize(); i++)
			if (player.getInventory().getItem(i).getItem() instanceof OnyxArrowItem)
				return player.getInventory().getItem(i);
		return ItemStack.EMPTY;
	}
}
