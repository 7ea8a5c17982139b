// Stand-in for Minecraft's Packet: a message to a client (kept by the player's connection, never sent).
package net.minecraft.network.protocol;

public interface Packet<T> {}
