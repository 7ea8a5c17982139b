/*
 * Checks the rules behind matching deposit, storage sorting, double-door pairing and the glass
 * cutter by calling them on bare containers, block states and stacks, with one test that also
 * places a real double chest. The static helpers build stone stacks, mark a stack with a custom
 * name and turn a container into one "count id" string per slot, so whole layouts compare as
 * lists. Each test starts from the new world and player that GameTest opens before it.
 */
package net.mcreator.vanillautilities;

import static net.minecraft.world.level.block.DoorBlock.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.stream.IntStream;

import net.mcreator.vanillautilities.init.VanillaUtilitiesModItems;
import net.mcreator.vanillautilities.item.GlassCutterItem;
import net.mcreator.vanillautilities.procedures.DoubleDoorSyncProcedure;
import net.mcreator.vanillautilities.procedures.MatchingDeposit;
import net.mcreator.vanillautilities.procedures.StorageSorting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

import org.junit.jupiter.api.Test;

/** The rules under the mixins and the use-block listener. */
class JoinRulesTest extends GameTest {
	/**
	 * Plain stone so counts are easy to trace; the block converts to its item.
	 */
	static ItemStack stone(int n) {
		return new ItemStack(Blocks.STONE, n);
	}

	/**
	 * Sets the name on the given stack and returns it, so a named stack can be told apart from
	 * plain stone of the same count; the sort test reads "Keep" back.
	 */
	static ItemStack named(ItemStack s) {
		s.set(DataComponents.CUSTOM_NAME, Component.literal("Keep"));
		return s;
	}

	/**
	 * Empty slots show as "0 minecraft:air", which is how the expected lists mark them.
	 */
	static List<String> slots(Container c) {
		return IntStream.range(0, c.getContainerSize()).mapToObj(i -> c.getItem(i).toString()).toList();
	}

	@Test
	void matchingDepositTopsUpFirstAndLeavesHotbarAndNamedStacks() {
		// Sized like a player inventory; by the test's name, slot 8 stands for the hotbar and 9
		// onward for the main inventory.
		var inv = new SimpleContainer(36);
		var box = new SimpleContainer(3);
		box.setItem(1, stone(60));
		inv.setItem(8, stone(3));
		inv.setItem(9, stone(10));
		inv.setItem(10, named(stone(5)));
		inv.setItem(11, new ItemStack(Blocks.DIRT, 4));
		// Only the 10 plain stone in slot 9 move: 4 top up box slot 1 from 60 to 64, and the other
		// 6 go to empty slot 0. The hotbar stone, the named stone and the unmatched dirt all stay.
		assertEquals(10, MatchingDeposit.transfer(inv, box));
		assertEquals(List.of("6 minecraft:stone", "64 minecraft:stone", "0 minecraft:air"), slots(box));
		assertEquals(List.of("3 minecraft:stone", "0 minecraft:air", "5 minecraft:stone", "4 minecraft:dirt"), slots(inv).subList(8, 12));
	}

	@Test
	void quickDepositNeedsBothHandsEmptyAndFillsADoubleChest() {
		// Two chests, one per click; the stone under each gives a face to place on, and the test
		// relies on the pair forming one double chest.
		hold(new ItemStack(Blocks.CHEST, 2));
		var a = new BlockPos(1, 64, 2);
		var b = new BlockPos(2, 64, 2);
		for (var p : List.of(a, b)) {
			set(p.below(), Blocks.STONE);
			useOn(p.below());
		}
		// The matching stack lies in the half that is not clicked.
		((Container) level.getBlockEntity(b)).setItem(0, stone(1));
		player.getInventory().setItem(9, stone(20));
		// With a stick in the off hand, the sneak-click must deposit nothing, so all 20 stone stay
		// with the player.
		player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.STICK));
		sneak(true);
		useOn(a);
		assertEquals(20, count(Blocks.STONE.asItem()));
		player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
		// With both hands now empty, the same click on half a moves all 20 into half b's stone
		// stack: 1 + 20 = 21.
		useOn(a);
		assertEquals(0, count(Blocks.STONE.asItem()));
		assertEquals(21, ((Container) level.getBlockEntity(b)).getItem(0).getCount());
	}

	@Test
	void sortingMergesOrdersByIdAndKeepsNamedStacksApart() {
		// Two loose stacks of 40 stone, a named single stone and some dirt, in mixed order.
		var box = new SimpleContainer(4);
		box.setItem(0, stone(40));
		box.setItem(1, named(stone(1)));
		box.setItem(2, new ItemStack(Blocks.DIRT, 3));
		box.setItem(3, stone(40));
		// Returns true because the layout changed.
		assertTrue(StorageSorting.sort(box));
		// Dirt sorts before stone by id, the two 40s merge into 64 and 16, and the named stone
		// stays its own stack of 1.
		assertEquals(List.of("3 minecraft:dirt", "64 minecraft:stone", "1 minecraft:stone", "16 minecraft:stone"), slots(box));
		// The named stone sits in slot 2, showing it was not merged into the plain stone.
		assertEquals("Keep", box.getItem(2).getHoverName().getString());
	}

	@Test
	void doorPairNeedsSameFacingOppositeHingesUnpoweredLowerHandDoors() {
		// Only the facing is set; the other properties keep the door's defaults, and the right
		// door differs from it by hinge alone.
		var left = Blocks.OAK_DOOR.defaultBlockState().setValue(FACING, Direction.NORTH);
		var right = left.setValue(HINGE, DoorHingeSide.RIGHT);
		assertTrue(DoubleDoorSyncProcedure.isPair(left, right));
		// A north-facing door looks east for its partner when its hinge is on the left and west
		// when it is on the right.
		assertEquals(Direction.EAST, DoubleDoorSyncProcedure.partnerDirection(left));
		assertEquals(Direction.WEST, DoubleDoorSyncProcedure.partnerDirection(right));
		// Each false case below breaks one condition: same hinge, different facing, a powered
		// door, upper halves, and iron doors alone or mixed with wood.
		assertFalse(DoubleDoorSyncProcedure.isPair(left, left));
		assertFalse(DoubleDoorSyncProcedure.isPair(left, right.setValue(FACING, Direction.SOUTH)));
		assertFalse(DoubleDoorSyncProcedure.isPair(left, right.setValue(POWERED, true)));
		assertFalse(DoubleDoorSyncProcedure.isPair(left.setValue(HALF, DoubleBlockHalf.UPPER), right.setValue(HALF, DoubleBlockHalf.UPPER)));
		var iron = Blocks.IRON_DOOR.defaultBlockState();
		assertFalse(DoubleDoorSyncProcedure.isPair(iron, iron.setValue(HINGE, DoorHingeSide.RIGHT)));
		assertFalse(DoubleDoorSyncProcedure.isPair(left, iron.setValue(HINGE, DoorHingeSide.RIGHT)));
	}

	@Test
	void glassCutterCutsOnlyTaggedBlocksAndLendsSilkTouch() {
		var cutter = new ItemStack(VanillaUtilitiesModItems.GLASS_CUTTER);
		// Damage 5 lets the test see that the loot view keeps the cutter's wear.
		cutter.setDamageValue(5);
		var glass = Blocks.GLASS.defaultBlockState();
		var stone = Blocks.STONE.defaultBlockState();
		var silk = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SILK_TOUCH);
		// Speed 8 on glass, 1 on stone, so the cutter is only quick on its own blocks.
		assertEquals(8, cutter.getDestroySpeed(glass));
		assertEquals(1, cutter.getDestroySpeed(stone));
		assertFalse(GlassCutterItem.canCut(stone, cutter));
		assertFalse(GlassCutterItem.canCut(glass, new ItemStack(Items.IRON_PICKAXE)));
		// For a block it cannot cut, the held cutter itself comes back.
		assertSame(cutter, GlassCutterItem.lootTool(stone, cutter, silk));
		// For glass a separate view comes back with Silk Touch 1 and damage 5, while the held
		// cutter stays unenchanted.
		var view = GlassCutterItem.lootTool(glass, cutter, silk);
		assertEquals(1, view.get(DataComponents.ENCHANTMENTS).getLevel(silk));
		assertEquals(5, (int) view.get(DataComponents.DAMAGE));
		assertFalse(cutter.isEnchanted());
		// A cutter that already has Silk Touch 3 keeps level 3 in the view rather than being
		// lowered to 1.
		cutter.enchant(silk, 3);
		assertEquals(3, GlassCutterItem.lootTool(glass, cutter, silk).get(DataComponents.ENCHANTMENTS).getLevel(silk));
	}
}
