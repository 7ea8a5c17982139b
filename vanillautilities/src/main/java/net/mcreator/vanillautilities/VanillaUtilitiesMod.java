/*
 * Sets the mod up on initialization: it loads the item, tab and procedure holders, attaches the
 * block, item, entity and feature deferred registers to the one shared mod event bus, and adds a
 * block-use callback. The callback claims a click with SUCCESS only when the main hand is used,
 * QuickDepositProcedure.eligible accepts the player and deposit reports success on the clicked
 * position. The && chain stops at the first false, so deposit never runs for off-hand clicks or
 * ineligible players, and those clicks get PASS, leaving them to normal handling.
 */
package net.mcreator.vanillautilities;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.mcreator.vanillautilities.init.VanillaUtilitiesModBlocks;
import net.mcreator.vanillautilities.init.VanillaUtilitiesModEntities;
import net.mcreator.vanillautilities.init.VanillaUtilitiesModFeatures;
import net.mcreator.vanillautilities.init.VanillaUtilitiesModItems;
import net.mcreator.vanillautilities.init.VanillaUtilitiesModProcedures;
import net.mcreator.vanillautilities.init.VanillaUtilitiesModTabs;
import net.mcreator.vanillautilities.procedures.QuickDepositProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class VanillaUtilitiesMod implements ModInitializer {
	@Override
	public void onInitialize() {
		VanillaUtilitiesModItems.load();
		VanillaUtilitiesModTabs.load();
		VanillaUtilitiesModProcedures.load();
		// The Forge registers only listen here; they fill when the registries fire.
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		// Each DeferredRegister may be attached to a bus once; a second register(bus) call throws
		// IllegalStateException, so these lines must run only once.
		VanillaUtilitiesModBlocks.REGISTRY.register(bus);
		VanillaUtilitiesModItems.REGISTRY.register(bus);
		VanillaUtilitiesModEntities.REGISTRY.register(bus);
		VanillaUtilitiesModFeatures.REGISTRY.register(bus);
		// Sneak-use with both hands empty deposits into the clicked chest or barrel.
		UseBlockCallback.EVENT.register((player, level, hand, hit) -> hand == InteractionHand.MAIN_HAND
				&& QuickDepositProcedure.eligible(player) && QuickDepositProcedure.deposit(level, hit.getBlockPos(), player)
						? InteractionResult.SUCCESS
						: InteractionResult.PASS);
	}
}
