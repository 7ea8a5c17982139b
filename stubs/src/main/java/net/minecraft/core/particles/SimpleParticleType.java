// Stand-in for Minecraft's SimpleParticleType: a particle without options, named by id.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

public record SimpleParticleType(Identifier id) implements ParticleOptions {
	@Override public String toString() { return id.toString(); }
}
