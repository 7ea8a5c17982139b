// Stand-in for Minecraft's BundleItem: stores stacks in BUNDLE_CONTENTS (up to 64 weight) by inventory clicks.
package net.minecraft.world.item;

import java.util.ArrayList;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.component.BundleContents;

public class BundleItem extends Item {
	public BundleItem(Item.Properties properties) { super(properties); }

	/** Bundle carried onto a slot: left click stores the slot's stack, right click on an empty slot takes the selected entry out. */
	@Override
	public boolean overrideStackedOnOther(ItemStack self, Slot slot, ClickAction action, Player player) {
		ItemStack other = slot.getItem();
		if (action == ClickAction.PRIMARY) {
			if (other.isEmpty()) return false;
			if (insert(self, other) > 0) slot.setChanged();
			return true;
		}
		if (!other.isEmpty()) return false;
		ItemStack out = removeSelected(self);
		if (!out.isEmpty()) slot.set(out);
		return true;
	}

	/** A stack carried onto the bundle: left click stores it, right click with nothing carried takes the selected entry out. */
	@Override
	public boolean overrideOtherStackedOnMe(ItemStack self, ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess carried) {
		if (action == ClickAction.PRIMARY && !other.isEmpty()) {
			insert(self, other);
			return true;
		}
		if (action == ClickAction.SECONDARY && other.isEmpty()) {
			ItemStack out = removeSelected(self);
			if (!out.isEmpty()) carried.set(out);
			return true;
		}
		return false;
	}

	/** Moves as much of other as the remaining weight allows to the front entry (merging with an equal entry); returns how many. */
	static int insert(ItemStack bundle, ItemStack other) {
		if (!other.getItem().canFitInsideContainerItems()) return 0;
		BundleContents contents = bundle.getOrDefault(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY);
		int each = 64 / other.getMaxStackSize();
		int n = Math.min(other.getCount(), (64 - contents.weight()) / each);
		if (n <= 0) return 0;
		var items = new ArrayList<>(contents.items());
		ItemStackTemplate added = ItemStackTemplate.fromNonEmptyStack(other.copyWithCount(n));
		for (int i = 0; i < items.size(); i++)
			if (items.get(i).item().equals(added.item()) && items.get(i).components().equals(added.components())) {
				added = added.withCount(n + items.remove(i).count());
				break;
			}
		items.addFirst(added);
		bundle.set(DataComponents.BUNDLE_CONTENTS, new BundleContents(items));
		other.shrink(n);
		return n;
	}

	static ItemStack removeSelected(ItemStack bundle) {
		BundleContents contents = bundle.getOrDefault(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY);
		if (contents.isEmpty()) return ItemStack.EMPTY;
		var items = new ArrayList<>(contents.items());
		ItemStack out = items.remove(Math.max(0, contents.getSelectedItemIndex())).create();
		bundle.set(DataComponents.BUNDLE_CONTENTS, new BundleContents(items));
		return out;
	}
}
