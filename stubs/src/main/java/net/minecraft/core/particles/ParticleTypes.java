// Stand-in for Minecraft's ParticleTypes: the particles the mod sends.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

/**
 * Three types, none registered; Minecraft's class registers many more.
 */
public final class ParticleTypes {
	public static final SimpleParticleType END_ROD = of("end_rod");
	public static final SimpleParticleType SMOKE = of("smoke");
	public static final SimpleParticleType SPLASH = of("splash");

	private ParticleTypes() {}

	private static SimpleParticleType of(String id) { return new SimpleParticleType(Identifier.withDefaultNamespace(id)); }
}
