/*
 * Client-side entry point that, when the client initializes, binds the handcart entity type to its
 * renderer so handcart entities can be drawn.
 */
package net.mcreator.vanillautilities;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.mcreator.vanillautilities.client.HandcartRenderer;
import net.mcreator.vanillautilities.init.HandcartContent;

@Environment(EnvType.CLIENT)
public class VanillaUtilitiesModClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(HandcartContent.TYPE, HandcartRenderer::new);
    }
}
