// Stand-in for Minecraft's BundleContents: the entries of a bundle and the selected one (-1 for none).
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.world.item.ItemStackTemplate;

public record BundleContents(List<ItemStackTemplate> items, int selectedItem) {
	public static final BundleContents EMPTY = new BundleContents(List.of());

	public BundleContents { items = List.copyOf(items); }

	public BundleContents(List<ItemStackTemplate> items) { this(items, -1); }

	public boolean isEmpty() { return items.isEmpty(); }

	public int size() { return items.size(); }

	public int getSelectedItemIndex() { return selectedItem; }

	public ItemStackTemplate getSelectedItem() { return selectedItem >= 0 && selectedItem < items.size() ? items.get(selectedItem) : null; }

	/** Fill in 64ths: an entry weighs its count times 64 over its stack limit. */
	public int weight() {
		int w = 0;
		for (ItemStackTemplate t : items) w += t.count() * (64 / t.create().getMaxStackSize());
		return w;
	}
}
