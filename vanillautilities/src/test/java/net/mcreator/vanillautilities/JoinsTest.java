/*
 * Drives the same features through a player in the world: mining glass with the cutter, opening
 * double doors, sneak-using a chest to deposit and a barrel with a brush to sort. The drops helper
 * reads item entities inside one block's box, and storage places a container block at the shared
 * position and fills its first slots. Messages are checked through the player's newest overlay
 * line.
 */
package net.mcreator.vanillautilities;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.mcreator.vanillautilities.init.VanillaUtilitiesModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

/** The parts joined by mixins and the use-block listener. */
class JoinsTest extends GameTest {
	/**
	 * Shared by storage and the glass test; one block from the player's start.
	 */
	final BlockPos pos = new BlockPos(1, 64, 1);

	List<String> drops(BlockPos at) {
		// The box is the single block at that position, so only drops from it count.
		return level.getEntitiesOfClass(ItemEntity.class, new AABB(at)).stream().map(e -> e.getItem().toString()).toList();
	}

	Container storage(Block block, ItemStack... stacks) {
		set(pos, block);
		// The cast holds for the chest and barrel the tests place.
		var c = (Container) level.getBlockEntity(pos);
		for (int i = 0; i < stacks.length; i++) c.setItem(i, stacks[i]);
		return c;
	}

	@Test
	void glassCutterDropsGlassOthersKeepTheirDrops() {
		set(pos, Blocks.GLASS);
		var cutter = hold(VanillaUtilitiesModItems.GLASS_CUTTER);
		// The cutter breaks the glass, one glass drops and the cutter takes one point of wear.
		assertTrue(mine(pos));
		assertEquals(List.of("1 minecraft:glass"), drops(pos));
		assertEquals(1, cutter.getDamageValue());
		// Stone with a pickaxe still drops cobblestone, not itself.
		var stone = new BlockPos(-1, 64, 1);
		set(stone, Blocks.STONE);
		// An iron pickaxe gets no Silk Touch from the cutter's rule, so stone still drops
		// cobblestone.
		hold(Items.IRON_PICKAXE);
		mine(stone);
		assertEquals(List.of("1 minecraft:cobblestone"), drops(stone));
	}

	@Test
	void doubleDoorsOpenTogetherSneakingOpensOne() {
		// Two doors side by side at x 0 and -1, each placed from the stone below.
		hold(new ItemStack(Blocks.OAK_DOOR, 2));
		var left = new BlockPos(0, 64, 2);
		var right = new BlockPos(-1, 64, 2);
		for (var d : List.of(left, right)) {
			set(d.below(), Blocks.STONE);
			useOn(d.below());
		}
		// An empty hand makes the next clicks open doors instead of placing.
		hold(ItemStack.EMPTY);
		// A click on the left door's upper half opens both doors, the right one's upper half
		// included.
		useOn(left.above());
		assertTrue(at(left).getValue(DoorBlock.OPEN) && at(right).getValue(DoorBlock.OPEN) && at(right.above()).getValue(DoorBlock.OPEN));
		// Clicking the partner closes both again.
		useOn(right);
		assertFalse(at(left).getValue(DoorBlock.OPEN) || at(right).getValue(DoorBlock.OPEN));
		// While sneaking, only the clicked door opens.
		sneak(true);
		useOn(left);
		assertTrue(at(left).getValue(DoorBlock.OPEN));
		assertFalse(at(right).getValue(DoorBlock.OPEN));
	}

	@Test
	void quickDepositMovesMatchingItemsFromMainInventory() {
		// The one cobblestone in slot 0 makes cobblestone a match.
		var chest = storage(Blocks.CHEST, new ItemStack(Items.COBBLESTONE));
		var inv = player.getInventory();
		// Slot 1 is in the hotbar and must stay; slot 9 is main inventory and must move; the dirt
		// has no match.
		inv.setItem(1, new ItemStack(Items.COBBLESTONE, 10));
		inv.setItem(9, new ItemStack(Items.COBBLESTONE, 20));
		inv.setItem(35, new ItemStack(Blocks.DIRT, 5));
		sneak(true);
		useOn(pos);
		// 1 + 20 = 21 in the existing stack, and slot 1 stays empty, so the deposit merged rather
		// than spreading.
		assertEquals(21, chest.getItem(0).getCount());
		assertTrue(chest.getItem(1).isEmpty());
		assertEquals(10, inv.getItem(1).getCount());
		assertTrue(inv.getItem(9).isEmpty());
		assertEquals(5, count(Blocks.DIRT.asItem()));
		// The message counts only the 20 moved items.
		assertEquals("Deposited 20 items.", lastMessage());
	}

	@Test
	void brushSortsBarrelAndWearsOnlyOnChange() {
		// Stone 10, dirt 5, stone 60: unsorted and split.
		var barrel = storage(Blocks.BARREL, new ItemStack(Blocks.STONE, 10), new ItemStack(Blocks.DIRT, 5), new ItemStack(Blocks.STONE, 60));
		var brush = hold(Items.BRUSH);
		sneak(true);
		useOn(pos);
		// Dirt first, and the 70 stone merge into 64 and 6.
		assertEquals(List.of("5 minecraft:dirt", "64 minecraft:stone", "6 minecraft:stone"),
				List.of(barrel.getItem(0).toString(), barrel.getItem(1).toString(), barrel.getItem(2).toString()));
		assertEquals(1, brush.getDamageValue());
		assertEquals("Storage sorted.", lastMessage());
		// The second sort changes nothing, so the brush keeps 1 wear and the message differs.
		useOn(pos);
		assertEquals(1, brush.getDamageValue());
		assertEquals("Storage already sorted.", lastMessage());
	}
}
