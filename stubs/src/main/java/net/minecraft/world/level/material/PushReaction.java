// Stand-in for Minecraft's PushReaction: how pistons treat a block (there are no pistons; the value is kept).
package net.minecraft.world.level.material;

public enum PushReaction { NORMAL, BLOCK }
