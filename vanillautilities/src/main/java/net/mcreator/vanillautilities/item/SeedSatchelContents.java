/*
 * Static helpers for the seed satchel's BundleContents: which items may go in, totals per item,
 * reading and rotating the selected entry, taking out a single unit, and moving a stack into a
 * player-sized inventory. Helpers that change contents build a new BundleContents from a copied
 * list and return it, so callers must store the result on the satchel themselves.
 * returnToInventory changes both the container and the source stack and returns how many items
 * left the source.
 */
package net.mcreator.vanillautilities.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.BundleContents;

public final class SeedSatchelContents {
    private SeedSatchelContents() {
    }

    /**
     * Makes two passes over at most the first Inventory.INVENTORY_SIZE slots. Pass 0 tops up
     * existing stacks with the same item and components, and pass 1 fills empty slots, so partial
     * stacks fill before new slots are used. Example: 40 seeds with one slot holding 60 of the
     * same kind and a max of 64 gives 4 merged, then 36 placed in the first empty slot, and
     * returns 40.
     */
    public static int returnToInventory(Container inventory, ItemStack source) {
        int original = source.getCount();
        for (int pass = 0; pass < 2 && !source.isEmpty(); pass++) {
            for (int slot = 0; slot < Math.min(Inventory.INVENTORY_SIZE, inventory.getContainerSize()) && !source.isEmpty(); slot++) {
                if (!inventory.canPlaceItem(slot, source)) {
                    continue;
                }

                ItemStack existing = inventory.getItem(slot);
                if (pass == 0 && !existing.isEmpty() && ItemStack.isSameItemSameComponents(existing, source)) {
                    // The Math.max keeps an existing stack that is already at or over the limit
                    // from giving a negative move.
                    int moved = Math.min(source.getCount(), Math.max(0, inventory.getMaxStackSize(existing) - existing.getCount()));
                    existing.grow(moved);
                    source.shrink(moved);
                } else if (pass == 1 && existing.isEmpty()) {
                    inventory.setItem(slot, source.split(Math.min(source.getCount(), inventory.getMaxStackSize(source))));
                }
            }
        }

        // The container is only marked changed when at least one item actually moved.
        if (source.getCount() != original) {
            inventory.setChanged();
        }
        return original - source.getCount();
    }

    public static boolean accepts(Item item) {
        return item == Items.WHEAT_SEEDS || item == Items.BEETROOT_SEEDS || item == Items.CARROT
                || item == Items.POTATO || item == Items.MELON_SEEDS || item == Items.PUMPKIN_SEEDS;
    }

    /**
     * Sums counts over every entry of the item, whatever their components.
     */
    public static int count(BundleContents contents, Item item) {
        return contents.items().stream().filter(stack -> stack.item().value() == item).mapToInt(ItemStackTemplate::count).sum();
    }

    /**
     * Returns null for empty contents, and falls back to the first entry when no index is
     * selected.
     */
    public static ItemStackTemplate selected(BundleContents contents) {
        if (contents.isEmpty()) {
            return null;
        }
        ItemStackTemplate selected = contents.getSelectedItem();
        return selected == null ? contents.items().getFirst() : selected;
    }

    /**
     * Rotates the list so the entry after the current selection comes first, with a negative index
     * treated as 0. Example: [A, B, C] with index 0 gives next = 1, and rotating by -1 gives [B,
     * C, A]. Fewer than two entries are returned unchanged.
     */
    public static BundleContents cycle(BundleContents contents) {
        if (contents.size() < 2) {
            return contents;
        }

        ArrayList<ItemStackTemplate> items = new ArrayList<>(contents.items());
        int selected = contents.getSelectedItemIndex();
        int next = ((selected < 0 ? 0 : selected) + 1) % items.size();
        Collections.rotate(items, -next);
        return new BundleContents(List.copyOf(items));
    }

    /**
     * Finds the first entry of the item and removes one unit from it; contents are returned as-is
     * if there is none.
     */
    public static BundleContents consumeOne(BundleContents contents, Item item) {
        ItemStackTemplate seed = contents.items().stream()
                .filter(stack -> stack.item().value() == item)
                .findFirst()
                .orElse(null);
        return seed == null ? contents : consumeOne(contents, seed);
    }

    /**
     * Matches item and components exactly and takes one unit from the first match. An entry whose
     * count reaches zero is removed rather than kept at count 0.
     */
    public static BundleContents consumeOne(BundleContents contents, ItemStackTemplate wanted) {
        ArrayList<ItemStackTemplate> items = new ArrayList<>(contents.items());
        for (int i = 0; i < items.size(); i++) {
            ItemStackTemplate seed = items.get(i);
            if (seed.item().equals(wanted.item()) && seed.components().equals(wanted.components())) {
                if (seed.count() == 1) {
                    items.remove(i);
                } else {
                    items.set(i, seed.withCount(seed.count() - 1));
                }
                return new BundleContents(List.copyOf(items));
            }
        }
        return contents;
    }
}
