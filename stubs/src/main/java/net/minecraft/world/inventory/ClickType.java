// Stand-in for Minecraft's ClickType: how a menu slot is clicked; this host handles plain PICKUP clicks.
package net.minecraft.world.inventory;

public enum ClickType { PICKUP }
