// Stand-in for Blaze3D's PoseStack: a stack of transformation matrices (joml), nothing is drawn.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;
import org.joml.Matrix4fc;

public class PoseStack {
	private final Deque<Pose> stack = new ArrayDeque<>();

	public PoseStack() { stack.push(new Pose(new Matrix4f())); }

	public void pushPose() { stack.push(new Pose(new Matrix4f(stack.peek().pose))); }

	public void popPose() {
		if (stack.size() == 1) throw new IllegalStateException("Pose stack underflow");
		stack.pop();
	}

	public Pose last() { return stack.peek(); }
	public void translate(double x, double y, double z) { last().pose.translate((float) x, (float) y, (float) z); }
	public void mulPose(Matrix4fc m) { last().pose.mul(m); }

	/**
	 * Holds only the pose matrix; Minecraft's Pose also keeps a normal matrix.
	 */
	public static final class Pose {
		private final Matrix4f pose;
		Pose(Matrix4f pose) { this.pose = pose; }
		public Matrix4f pose() { return pose; }
	}
}
