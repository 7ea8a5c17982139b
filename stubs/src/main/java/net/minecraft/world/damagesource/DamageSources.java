// Stand-in for Minecraft's DamageSources: the damage sources the host deals.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.player.Player;

public class DamageSources {
	public DamageSource playerAttack(Player player) { return new DamageSource("player", player); }
}
