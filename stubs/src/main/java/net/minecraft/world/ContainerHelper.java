// Stand-in for Minecraft's ContainerHelper: saves and loads a slot list under "Items", one entry per non-empty slot.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class ContainerHelper {
	public static void saveAllItems(ValueOutput out, NonNullList<ItemStack> items) {
		ValueOutput list = out.child("Items");
		for (int i = 0; i < items.size(); i++)
			if (!items.get(i).isEmpty()) list.store(String.valueOf(i), ItemStack.CODEC, items.get(i));
	}

	/** Fills the slots found under "Items"; slots not saved are left as they are. */
	public static void loadAllItems(ValueInput in, NonNullList<ItemStack> items) {
		in.child("Items").ifPresent(list -> {
			for (int i = 0; i < items.size(); i++) {
				int slot = i;
				list.read(String.valueOf(i), ItemStack.CODEC).ifPresent(stack -> items.set(slot, stack));
			}
		});
	}
}
