// Stand-in for Minecraft's SlotAccess: replace one stack somewhere (e.g. the stack on the cursor).
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;

public interface SlotAccess {
	boolean set(ItemStack stack);
}
