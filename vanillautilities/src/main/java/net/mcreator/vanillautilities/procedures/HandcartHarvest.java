/*
 * Routes a harvested drop into a nearby farmer handcart. store looks within six blocks of the crop
 * for live, parked carts that belong to the player, at positions the player may interact with. It
 * adds the drop to the nearest cart's storage and returns what addItem hands back, or returns the
 * untouched drop when no cart qualifies.
 */
package net.mcreator.vanillautilities.procedures;

import java.util.Comparator;
import java.util.Optional;

import net.mcreator.vanillautilities.entity.FarmerHandcartEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Finds the nearest parked, owned handcart that should receive this drop. */
public final class HandcartHarvest {
	public static ItemStack store(ServerLevel level, BlockPos crop, Player player, ItemStack drop) {
		Optional<FarmerHandcartEntity> nearest = level.getEntitiesOfClass(FarmerHandcartEntity.class, new AABB(crop).inflate(6), cart -> cart.isAlive() && cart.parked() && cart.belongsTo(player) && cart.distanceToSqr(Vec3.atCenterOf(crop)) <= 36 && level.mayInteract(player, cart.blockPosition())).stream().min(Comparator.comparingDouble(cart -> cart.distanceToSqr(Vec3.atCenterOf(crop))));
		return nearest.map(cart -> cart.storage.addItem(drop)).orElse(drop);
	}
}
