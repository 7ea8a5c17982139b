// Stand-in for Minecraft's CameraRenderState: the camera of a frame (renderers here ignore it).
package net.minecraft.client.renderer.state.level;

public class CameraRenderState {}
