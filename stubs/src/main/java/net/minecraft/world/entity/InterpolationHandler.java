// Stand-in for Minecraft's InterpolationHandler: eases an entity toward a target position over some steps.
package net.minecraft.world.entity;

import net.minecraft.world.phys.Vec3;

public class InterpolationHandler {
	protected final Entity entity;
	protected final int steps;
	private Vec3 target;
	private float targetYRot, targetXRot;
	private int left;
	public InterpolationHandler(Entity entity, int steps) { this.entity = entity; this.steps = steps; }
	public void interpolateTo(Vec3 pos, float yRot, float xRot) { target = pos; targetYRot = yRot; targetXRot = xRot; left = steps; }
	public boolean hasActiveInterpolation() { return left > 0; }
	// Moves 1/left of the remaining way each step.
	public void interpolate() {
		if (left <= 0) return;
		double f = 1.0 / left--;
		Vec3 p = entity.position();
		entity.setPos(p.add(target.subtract(p).scale(f)));
		entity.setYRot(entity.getYRot() + (float) ((targetYRot - entity.getYRot()) * f));
		entity.setXRot(entity.getXRot() + (float) ((targetXRot - entity.getXRot()) * f));
	}
}
