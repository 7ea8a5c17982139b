/*
 * Checks the rules behind the farming tools: the scythe harvest patterns, the landscaping patch
 * and log search, the seed satchel's contents operations and inventory return, and the dibber's
 * field check. The origin sits away from zero so position arithmetic runs with nonzero
 * coordinates. nearestFirst is the shared check for ordered cell lists and is used by both the
 * scythe and patch tests.
 */
package net.mcreator.vanillautilities;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.mcreator.vanillautilities.item.PlantingDibberItem;
import net.mcreator.vanillautilities.item.ScytheTier;
import net.mcreator.vanillautilities.item.SeedSatchelContents;
import net.mcreator.vanillautilities.procedures.AreaLandscaping;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.BundleContents;

import org.junit.jupiter.api.Test;

/** The rules the farming jobs rest on. */
class FarmingRulesTest extends GameTest {
	static final BlockPos O = new BlockPos(10, 64, -20);

	static int manhattan(BlockPos p) {
		// Only x and z count, so cells on one layer are compared as on a flat grid.
		return Math.abs(p.getX() - O.getX()) + Math.abs(p.getZ() - O.getZ());
	}

	/** The cells come nearest first, all distinct, on the origin's layer. */
	static void nearestFirst(List<BlockPos> cells) {
		assertEquals(O, cells.getFirst());
		assertEquals(cells.size(), new HashSet<>(cells).size());
		for (int i = 1; i < cells.size(); i++) {
			assertEquals(O.getY(), cells.get(i).getY());
			// Ties are allowed, so cells at the same distance may come in any order.
			assertTrue(manhattan(cells.get(i - 1)) <= manhattan(cells.get(i)));
		}
	}

	@Test
	void scytheTiersHarvestTheirPatterns() {
		// Wood, and any tier while sneaking, give only the clicked cell; copper adds the two cells
		// across the facing, east and west when facing south and north and south when facing west.
		assertEquals(List.of(O), ScytheTier.WOOD.harvestPositions(O, Direction.EAST, false));
		assertEquals(List.of(O), ScytheTier.NETHERITE.harvestPositions(O, Direction.EAST, true), "sneaking is precise");
		assertEquals(Set.of(O, O.offset(1, 0, 0), O.offset(-1, 0, 0)), Set.copyOf(ScytheTier.COPPER.harvestPositions(O, Direction.SOUTH, false)));
		assertEquals(Set.of(O, O.offset(0, 0, 1), O.offset(0, 0, -1)), Set.copyOf(ScytheTier.COPPER.harvestPositions(O, Direction.WEST, false)));
		// Each pair is the cell count and the farthest Manhattan distance; for example 13 cells
		// reaching distance 2 is every cell of that diamond, since 1 + 4 + 8 = 13.
		int[][] sizes = { { 5, 1 }, { 9, 2 }, { 13, 2 }, { 25, 4 } };
		ScytheTier[] tiers = { ScytheTier.IRON, ScytheTier.GOLD, ScytheTier.DIAMOND, ScytheTier.NETHERITE };
		for (int t = 0; t < tiers.length; t++) {
			var cells = tiers[t].harvestPositions(O, Direction.NORTH, false);
			assertEquals(sizes[t][0], cells.size(), tiers[t].name());
			nearestFirst(cells);
			assertEquals(sizes[t][1], manhattan(cells.getLast()), tiers[t].name());
		}
	}

	@Test
	void landscapingPatchAndLogSearch() {
		var patch = AreaLandscaping.patch(O);
		// 25 cells, each within 2 in x and in z, is the full 5 by 5 square.
		assertEquals(25, patch.size());
		nearestFirst(patch);
		assertTrue(patch.stream().allMatch(p -> Math.abs(p.getX() - O.getX()) <= 2 && Math.abs(p.getZ() - O.getZ()) <= 2));
		// A solid 5x5x5 cube of logs: the search stops at 32 distinct logs.
		var logs = AreaLandscaping.logs(O, p -> Math.abs(p.getX() - O.getX()) <= 2 && Math.abs(p.getY() - O.getY()) <= 2 && Math.abs(p.getZ() - O.getZ()) <= 2);
		// The cube holds 125 logs, so 32 shows the cap, and the set size shows no log is listed
		// twice.
		assertEquals(32, logs.size());
		assertEquals(32, new HashSet<>(logs).size());
		// Only face neighbours join; a diagonal log is not reached, and each position is asked once.
		List<BlockPos> asked = new java.util.ArrayList<>();
		// The predicate records each position asked; among O's face neighbours only O.above() is a
		// log, and O.offset(1, 1, 1) meets O.above() only along an edge; the start O is never
		// asked, yet heads the result.
		assertEquals(List.of(O, O.above()), AreaLandscaping.logs(O, p -> asked.add(p) && (p.equals(O.above()) || p.equals(O.offset(1, 1, 1)))));
		assertEquals(asked.size(), new HashSet<>(asked).size());
		assertFalse(asked.contains(O));
	}

	static BundleContents bag(int selected, ItemStack... stacks) {
		// Stacks keep the given order, and selected is passed straight to BundleContents; the
		// tests use -1 and 1.
		return new BundleContents(java.util.Arrays.stream(stacks).map(ItemStackTemplate::fromNonEmptyStack).toList(), selected);
	}

	static List<Item> kinds(BundleContents contents) {
		return contents.items().stream().map(t -> t.item().value()).toList();
	}

	@Test
	void satchelContentsSelectCycleAndConsume() {
		var wheat = new ItemStack(Items.WHEAT_SEEDS, 3);
		var carrot = new ItemStack(Items.CARROT, 1);
		var potato = new ItemStack(Items.POTATO, 2);
		assertNull(SeedSatchelContents.selected(BundleContents.EMPTY));
		// With index -1, selected still yields the first entry, wheat.
		assertEquals(Items.WHEAT_SEEDS, SeedSatchelContents.selected(bag(-1, wheat, carrot)).item().value());
		// From no selection the list turns by one to carrot, potato, wheat; from index 1 it turns
		// so potato leads and is selected.
		assertEquals(List.of(Items.CARROT, Items.POTATO, Items.WHEAT_SEEDS), kinds(SeedSatchelContents.cycle(bag(-1, wheat, carrot, potato))));
		var fromSelected = SeedSatchelContents.cycle(bag(1, wheat, carrot, potato));
		assertEquals(List.of(Items.POTATO, Items.WHEAT_SEEDS, Items.CARROT), kinds(fromSelected));
		assertEquals(Items.POTATO, SeedSatchelContents.selected(fromSelected).item().value());
		// The last carrot removes its entry; a named seed is a different entry from plain ones.
		assertEquals(List.of(Items.WHEAT_SEEDS), kinds(SeedSatchelContents.consumeOne(bag(-1, wheat, carrot), Items.CARROT)));
		var named = wheat.copyWithCount(1);
		named.set(DataComponents.CUSTOM_NAME, Component.literal("Heirloom"));
		var mixed = bag(-1, named, wheat);
		var lessPlain = SeedSatchelContents.consumeOne(mixed, ItemStackTemplate.fromNonEmptyStack(wheat));
		// Consuming by the plain template takes the second entry from 3 to 2 and leaves the single
		// named seed at 1.
		assertEquals(List.of(1, 2), lessPlain.items().stream().map(ItemStackTemplate::count).toList());
		// With no potato present, the very same contents object comes back.
		assertSame(mixed, SeedSatchelContents.consumeOne(mixed, Items.POTATO));
		// count sums both wheat entries whatever their name, 1 + 3 = 4.
		assertEquals(4, SeedSatchelContents.count(mixed, Items.WHEAT_SEEDS));
		// Wheat itself is not a seed and is refused.
		assertFalse(SeedSatchelContents.accepts(Items.WHEAT));
	}

	@Test
	void satchelReturnsSeedsMergingFirstAndKeepsTheRest() {
		var inv = player.getInventory();
		inv.setItem(7, new ItemStack(Items.WHEAT_SEEDS, 60));
		var out = new ItemStack(Items.WHEAT_SEEDS, 10);
		// Of ten seeds, 4 top up slot 7 to 64 and the other 6 go to the empty slot 0; the passed
		// stack is emptied and the return is the number moved.
		assertEquals(10, SeedSatchelContents.returnToInventory(inv, out));
		assertEquals(64, inv.getItem(7).getCount());
		assertEquals(6, inv.getItem(0).getCount());
		assertTrue(out.isEmpty());
		// A full main inventory takes nothing, even with the armour slots free.
		for (int i = 0; i < 36; i++)
			inv.setItem(i, new ItemStack(Items.CARROT, 64));
		var rest = new ItemStack(Items.WHEAT_SEEDS, 5);
		// With all 36 main slots full of carrots nothing moves, the stack keeps its 5, and every
		// slot from 36 on stays empty.
		assertEquals(0, SeedSatchelContents.returnToInventory(inv, rest));
		assertEquals(5, rest.getCount());
		for (int i = 36; i < inv.getContainerSize(); i++)
			assertTrue(inv.getItem(i).isEmpty());
	}

	@Test
	void dibberFieldIsOneLevelAndAtMost16x16() {
		// Corners 15 apart in x and z give a 16 by 16 field and pass; a difference of 16 in either
		// axis, or any height difference, fails.
		assertTrue(PlantingDibberItem.valid(new BlockPos(0, 64, 0), new BlockPos(15, 64, -15)));
		assertFalse(PlantingDibberItem.valid(new BlockPos(0, 64, 0), new BlockPos(16, 64, 0)));
		assertFalse(PlantingDibberItem.valid(new BlockPos(0, 64, 0), new BlockPos(0, 64, -16)));
		assertFalse(PlantingDibberItem.valid(new BlockPos(0, 64, 0), new BlockPos(3, 65, 3)));
		// Far-apart coordinates whose int difference would wrap around.
		assertFalse(PlantingDibberItem.valid(new BlockPos(Integer.MAX_VALUE, 64, 0), new BlockPos(Integer.MIN_VALUE, 64, 0)));
		assertFalse(PlantingDibberItem.valid(new BlockPos(0, 64, Integer.MIN_VALUE), new BlockPos(0, 64, Integer.MAX_VALUE)));
	}
}
