// Stand-in for Minecraft's Mth: the math helper the mod uses.
package net.minecraft.util;

public final class Mth {
	private Mth() {}

	/** Lerp between two angles (degrees) the short way round. */
	public static float rotLerp(float t, float from, float to) {
		float d = (to - from) % 360;
		if (d >= 180) d -= 360;
		if (d < -180) d += 360;
		return from + t * d;
	}
}
