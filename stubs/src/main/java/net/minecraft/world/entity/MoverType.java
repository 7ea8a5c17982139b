// Stand-in for Minecraft's MoverType: who asked an entity to move.
package net.minecraft.world.entity;

public enum MoverType { SELF }
