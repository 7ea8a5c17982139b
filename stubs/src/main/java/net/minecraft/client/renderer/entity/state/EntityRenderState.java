// Stand-in for Minecraft's EntityRenderState: what a renderer extracted from an entity for one frame.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
	/** Packed block and sky light; the stand-in world is fully lit. */
	public int lightCoords = 0xF000F0;
	public int outlineColor;
}
