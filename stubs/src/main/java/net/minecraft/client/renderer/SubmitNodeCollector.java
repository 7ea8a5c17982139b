// Stand-in for Minecraft's SubmitNodeCollector: records what renderers submit, with the pose matrix at that moment.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Matrix4f;

public class SubmitNodeCollector {
	public record Submit(String kind, Object model, Matrix4f pose, int light, int overlay, int outline) {}

	public final List<Submit> submits = new ArrayList<>();

	public void submit(String kind, Object model, PoseStack pose, int light, int overlay, int outline) {
		submits.add(new Submit(kind, model, new Matrix4f(pose.last().pose()), light, overlay, outline));
	}
}
