/*
 * Computes a handcart's horizontal pull toward its leader from the XZ offset. There is no pull
 * inside 1.6 blocks or beyond the 6-block tether; otherwise speed is capped at 0.28, less up to
 * 0.05 when all 27 slots are full.
 */
package net.mcreator.vanillautilities.procedures;

import net.minecraft.world.phys.Vec3;

/** Tethered pull toward the leader, slower when the cart is loaded. */
public final class HandcartMotion {
	public static final double TETHER = 6;
	public static final double FOLLOW_DISTANCE = 1.6;
	private static final double MAX_SPEED = 0.28;

	public static Vec3 pull(double offsetX, double offsetZ, int occupiedSlots) {
		double distance = Math.sqrt(offsetX * offsetX + offsetZ * offsetZ);
		if (!Double.isFinite(distance) || distance <= FOLLOW_DISTANCE || distance > TETHER)
			return Vec3.ZERO;
		double load = Math.clamp(occupiedSlots, 0, 27) / 27D;
		// Examples for an empty cart: at 3 blocks, min(0.28, 1.4*0.35=0.49) gives 0.28, and at 2
		// blocks, min(0.28, 0.14) gives 0.14.
		double speed = Math.min(MAX_SPEED - 0.05 * load, (distance - FOLLOW_DISTANCE) * 0.35);
		return new Vec3(offsetX / distance * speed, 0, offsetZ / distance * speed);
	}
}
