// Stand-in for Minecraft's ItemUseAnimation: how a held use looks (only a label here).
package net.minecraft.world.item;

public enum ItemUseAnimation { NONE, BRUSH }
