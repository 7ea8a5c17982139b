// Stand-in for Forge's RegisterEvent: posted on the mod bus once per registry, in the host's order.
package net.minecraftforge.registries;

public record RegisterEvent(ForgeRegistries.Entry<?> registry) {}
