/*
 * Plays the farming tools through the level as a player does: the planting dibber, grafting knife,
 * crop cutting, seed satchel, the harvest scythe with the handcart, and sneak-use landscaping with
 * a vanilla hoe and axe. Seeds reach the satchel the way a player loads a bundle, by clicking a
 * carried stack onto it in the inventory menu, and tests then read the satchel's bundle contents
 * to see what planting used. Results are checked through crop ages, block types, chat messages,
 * tool damage and stack counts.
 */
package net.mcreator.vanillautilities;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.mcreator.vanillautilities.entity.FarmerHandcartEntity;
import net.mcreator.vanillautilities.init.VanillaUtilitiesModItems;
import net.mcreator.vanillautilities.item.CropCuttingItem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

/** The farming jobs, each as a player does it. */
class FarmingTest extends GameTest {
	/** Puts a seed satchel in the slot and clicks each carried stack onto it in the inventory screen; returns the satchel. */
	ItemStack satchel(int slot, ItemStack... seeds) {
		// A fresh satchel replaces whatever the slot held.
		player.getInventory().setItem(slot, new ItemStack(VanillaUtilitiesModItems.SEED_SATCHEL));
		var menu = player.inventoryMenu;
		// Menu slot numbers differ from inventory slot numbers, so the menu slot backed by that
		// inventory slot is looked up; if none matches, orElseThrow throws.
		int index = menu.slots.stream().filter(s -> s.getContainerSlot() == slot).findFirst().orElseThrow().index;
		for (var seed : seeds) {
			menu.setCarried(seed);
			// A left-click pickup with a stack on the cursor offers it to the satchel; what it
			// refuses stays carried.
			menu.clicked(index, 0, ClickType.PICKUP, player);
		}
		return player.getInventory().getItem(slot);
	}

	static int inBag(ItemStack bag, Item seed) {
		// Adds the counts of every entry of that seed, so entries kept apart by differing data are
		// summed.
		return bag.get(DataComponents.BUNDLE_CONTENTS).items().stream().filter(t -> t.item().value() == seed).mapToInt(ItemStackTemplate::count).sum();
	}

	static int inCart(FarmerHandcartEntity cart, Item item) {
		int n = 0;
		for (int i = 0; i < cart.storage.getContainerSize(); i++)
			n += cart.storage.getItem(i).is(item) ? cart.storage.getItem(i).getCount() : 0;
		return n;
	}

	/**
	 * Farmland goes under the crop first; the cast fails for a block that is not a CropBlock.
	 */
	void crop(BlockPos pos, Block crop, int age) {
		set(pos.below(), Blocks.FARMLAND);
		set(pos, ((CropBlock) crop).getStateForAge(age));
	}

	int age(BlockPos pos) {
		return ((CropBlock) at(pos).getBlock()).getAge(at(pos));
	}

	@Test
	void plantingDibberPlantsTheMarkedFieldFromTheSatchel() {
		// Three farmland cells in a row at y 63 make the field, with corners at x 1 and x 3.
		for (int x = 1; x <= 3; x++)
			set(new BlockPos(x, 63, 1), Blocks.FARMLAND);
		satchel(8, new ItemStack(Items.WHEAT_SEEDS, 10));
		var dibber = hold(VanillaUtilitiesModItems.PLANTING_DIBBER);
		sneak(true);
		useOn(new BlockPos(1, 63, 1));
		assertEquals("First corner set. Sneak-use the opposite farmland corner.", lastMessage());
		tick(5);
		useOn(new BlockPos(3, 63, 1));
		assertEquals("Field saved. Select seeds in your satchel, then use air to start.", lastMessage());
		sneak(false);
		tick(5);
		use();
		assertEquals("Planting started: Wheat Seeds. Walk through your field.", lastMessage());
		tick(10);
		assertTrue(at(new BlockPos(1, 64, 1)).is(Blocks.WHEAT) && at(new BlockPos(2, 64, 1)).is(Blocks.WHEAT));
		// After 10 ticks two of the three crops are planted, pinning the rate at two seeds per 10
		// ticks; the third follows in the next 10.
		assertTrue(at(new BlockPos(3, 64, 1)).isAir(), "two seeds per 10 ticks");
		tick(10);
		assertTrue(at(new BlockPos(3, 64, 1)).is(Blocks.WHEAT));
		assertEquals(7, inBag(player.getInventory().getItem(8), Items.WHEAT_SEEDS));
		// Three planted seeds leave 10 - 3 = 7 in the bag and wear the dibber one point each.
		assertEquals(3, dibber.getDamageValue());
	}

	@Test
	void graftingKnifeTakesACuttingFromARipeCrop() {
		var pos = new BlockPos(1, 64, 1);
		crop(pos, Blocks.CARROTS, 7);
		var knife = hold(VanillaUtilitiesModItems.GRAFTING_KNIFE);
		useOn(pos);
		// A ripe carrot at age 7 is cut back to 0 and yields one cutting named after the crop,
		// costing the knife one point.
		assertEquals(0, age(pos));
		assertEquals(1, count(VanillaUtilitiesModItems.CROP_CUTTING));
		assertEquals("Carrot Cutting", player.getInventory().getItem(1).getHoverName().getString());
		assertEquals(1, knife.getDamageValue());
	}

	@Test
	void cropCuttingPlantsAtHalfGrowth() {
		var soil = new BlockPos(1, 63, 1);
		set(soil, Blocks.FARMLAND);
		// cutting(0) gives a cutting that plants wheat; a stack of two shows only one is used per
		// planting.
		hold(CropCuttingItem.cutting(0).copyWithCount(2));
		useOn(soil);
		assertTrue(at(soil.above()).is(Blocks.WHEAT));
		// Wheat ages run 0 to 7 and the cutting plants it at 3.
		assertEquals(3, age(soil.above()));
		assertEquals(1, count(VanillaUtilitiesModItems.CROP_CUTTING));
	}

	@Test
	void seedSatchelCyclesPlantsAndUnloads() {
		for (int x = -1; x <= 1; x++)
			set(new BlockPos(x, 63, 2), Blocks.FARMLAND);
		// It takes seeds only: the wheat stays on the cursor.
		var bag = satchel(0, new ItemStack(Items.CARROT, 4), new ItemStack(Items.WHEAT_SEEDS, 5), new ItemStack(Items.WHEAT));
		// The plain wheat is refused and stays on the cursor, while the two accepted entries are
		// listed newest first, seeds ahead of carrots.
		assertEquals(1, player.inventoryMenu.getCarried().getCount());
		assertEquals(List.of(Items.WHEAT_SEEDS, Items.CARROT), bag.get(DataComponents.BUNDLE_CONTENTS).items().stream().map(t -> t.item().value()).toList());
		// A use in the air moves the selection to carrot, of which the bag holds 4.
		use();
		assertEquals("Selected: Carrot (4)", lastMessage());
		// Facing south, the row runs east–west.
		useOn(new BlockPos(0, 63, 2));
		for (int x = -1; x <= 1; x++)
			assertTrue(at(new BlockPos(x, 64, 2)).is(Blocks.CARROTS));
		// Three carrots planted leave 4 - 3 = 1.
		assertEquals(1, inBag(bag, Items.CARROT));
		sneak(true);
		// A sneak-use in the air unloads the selected entry into the inventory, so the last carrot
		// leaves the bag.
		use();
		assertEquals(1, count(Items.CARROT));
		assertEquals(List.of(Items.WHEAT_SEEDS), bag.get(DataComponents.BUNDLE_CONTENTS).items().stream().map(t -> t.item().value()).toList());
		// Sneaking plants only the clicked block.
		set(new BlockPos(0, 63, 3), Blocks.FARMLAND);
		set(new BlockPos(1, 63, 3), Blocks.FARMLAND);
		useOn(new BlockPos(0, 63, 3));
		assertTrue(at(new BlockPos(0, 64, 3)).is(Blocks.WHEAT) && at(new BlockPos(1, 64, 3)).isAir());
		// One seed planted leaves 5 - 1 = 4.
		assertEquals(4, inBag(bag, Items.WHEAT_SEEDS));
	}

	@Test
	void harvestScytheReplantsTheDiamondIntoTheParkedCart() {
		set(new BlockPos(-3, 63, 0), Blocks.STONE);
		// The cart goes on stone at x -3, inside the 8-block box searched for it later.
		hold(VanillaUtilitiesModItems.FARMERS_HANDCART);
		useOn(new BlockPos(-3, 63, 0));
		tick(2);
		var center = new BlockPos(1, 64, 3);
		// The five cells form the plus shape of the iron tier; the corner at offset (1, 0, -1) is
		// Manhattan distance 2 away and should stay ripe.
		List<BlockPos> field = List.of(center, center.offset(0, 0, -1), center.offset(0, 0, 1), center.offset(1, 0, 0), center.offset(-1, 0, 0));
		var corner = center.offset(1, 0, -1);
		for (var pos : field)
			crop(pos, Blocks.WHEAT, 7);
		crop(corner, Blocks.WHEAT, 7);
		var scythe = hold(VanillaUtilitiesModItems.HARVEST_SCYTHE);
		useOn(center);
		for (var pos : field)
			assertEquals(0, age(pos), pos.toString());
		assertEquals(7, age(corner), "outside the iron diamond");
		var cart = level.getEntitiesOfClass(FarmerHandcartEntity.class, new AABB(center).inflate(8), c -> true).getFirst();
		// Five crops put five wheat into the cart, every seed drop went back into the ground, and
		// the scythe wears one point per crop.
		assertEquals(5, inCart(cart, Items.WHEAT));
		assertEquals(0, inCart(cart, Items.WHEAT_SEEDS), "each seed went back into the ground");
		assertEquals(5, scythe.getDamageValue());
		// Without a cart the drops fall at the crop.
		cart.discard();
		// With the cart gone, the corner's drops land as a single wheat item entity.
		useOn(corner);
		assertEquals(0, age(corner));
		assertEquals(1, level.getEntitiesOfClass(ItemEntity.class, new AABB(center).inflate(3), e -> e.getItem().is(Items.WHEAT)).size());
		// On soil with nothing to harvest it tills as a hoe does.
		var soil = new BlockPos(3, 63, 3);
		set(soil, Blocks.GRASS_BLOCK);
		useOn(soil);
		assertTrue(at(soil).is(Blocks.FARMLAND));
	}

	@Test
	void areaLandscapingTillsAPatchAndStripsALog() {
		// A 7 by 7 grass area around the origin leaves a ring that the 5 by 5 patch must not
		// touch.
		for (var pos : BlockPos.betweenClosed(new BlockPos(-3, 63, -3), new BlockPos(3, 63, 3)))
			set(pos, Blocks.GRASS_BLOCK);
		var hoe = hold(Items.IRON_HOE);
		sneak(true);
		useOn(new BlockPos(0, 63, 0));
		assertEquals("Worked 25 blocks.", lastMessage());
		for (var pos : BlockPos.betweenClosed(new BlockPos(-3, 63, -3), new BlockPos(3, 63, 3)))
			assertEquals(Math.abs(pos.getX()) <= 2 && Math.abs(pos.getZ()) <= 2 ? Blocks.FARMLAND : Blocks.GRASS_BLOCK, at(pos).getBlock(), pos.toString());
		// The hoe wears one point per worked block, 25 in all.
		assertEquals(25, hoe.getDamageValue());
		// Three stacked logs, plus one at (2, 67, 3) that meets the top log only along an edge.
		for (int y = 64; y <= 66; y++)
			set(new BlockPos(2, y, 2), Blocks.OAK_LOG);
		set(new BlockPos(2, 67, 3), Blocks.OAK_LOG);
		hold(Items.IRON_AXE);
		useOn(new BlockPos(2, 64, 2), Direction.WEST);
		assertEquals("Worked 3 blocks.", lastMessage());
		for (int y = 64; y <= 66; y++)
			assertTrue(at(new BlockPos(2, y, 2)).is(Blocks.STRIPPED_OAK_LOG));
		assertTrue(at(new BlockPos(2, 67, 3)).is(Blocks.OAK_LOG), "not connected by a face");
	}
}
