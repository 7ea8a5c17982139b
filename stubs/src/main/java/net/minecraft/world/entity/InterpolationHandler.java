// Stand-in for Minecraft's InterpolationHandler: eases an entity toward a target position over some steps.
package net.minecraft.world.entity;

public class InterpolationHandler {
	public InterpolationHandler(Entity entity, int steps) {}
	// Targets come from client position updates; this host has no network, so there is never one to ease toward.
	public void interpolate() {}
}
