// Stand-in for Minecraft's ParticleOptions: a particle kind as sent to levels (recorded, not drawn).
package net.minecraft.core.particles;

public interface ParticleOptions {}
