/*
 * Client-only hook on the mod bus that tells the game how to draw the onyx bow entity when
 * renderers are registered.
 */
package net.mcreator.vanillautilities.init;

import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class VanillaUtilitiesModEntityRenderers {
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// Drawn as a flat item sprite facing the camera; the raw cast lets the generic renderer
		// factory fit the entity type.
		event.registerEntityRenderer((EntityType) VanillaUtilitiesModEntities.ONYX_BOW.get(), ThrownItemRenderer::new);
	}
}
