/*
 * Targets ServerPlayer with a mixin that adds no members or injections.
 */
package net.mcreator.vanillautilities.mixin;

import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(ServerPlayer.class)
public abstract class ServerPlayerMixin {
}
