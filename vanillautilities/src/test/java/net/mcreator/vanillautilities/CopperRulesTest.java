/*
 * Checks the rules behind the copper blocks and the winch by calling their static decision methods
 * directly with hand-built inputs, reaching limits and edge cases the scene tests never touch. The
 * chute and siphon searches run over a map of cells built by column, and any cell not in the map
 * counts as blocked, so a test layout is just the cells it names. Only the last test places a
 * block in the level.
 */
package net.mcreator.vanillautilities;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.mcreator.vanillautilities.block.CopperAlarmBellBlock;
import net.mcreator.vanillautilities.block.CopperSprinklerBlock;
import net.mcreator.vanillautilities.block.CopperWeatherVaneBlock;
import net.mcreator.vanillautilities.block.SiphonTankBlock;
import net.mcreator.vanillautilities.init.SiphonBlocks;
import net.mcreator.vanillautilities.procedures.ChuteTransfer;
import net.mcreator.vanillautilities.procedures.SiphonFlow;
import net.mcreator.vanillautilities.procedures.SiphonFlow.Fluid;
import net.mcreator.vanillautilities.procedures.SiphonFlow.Store;
import net.mcreator.vanillautilities.procedures.WinchLift;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;

/** The rules the copper blocks and the rope winch rest on, at the branches their jobs do not reach. */
class CopperRulesTest extends GameTest {
	/**
	 * Every search starts here, and every layout is given relative to it.
	 */
	static final BlockPos O = BlockPos.ZERO;

	/** A column of cells straight below the origin, from y -1 down to y -depth, with one other cell. */
	static <C> Map<BlockPos, C> column(int depth, C kind, BlockPos other, C otherKind) {
		// A later put for the same position overwrites an earlier one, so other replaces a column
		// cell if it lies inside the column; with depth 0 the map holds only the other cell.
		var cells = new HashMap<BlockPos, C>();
		for (int y = 1; y <= depth; y++)
			cells.put(O.below(y), kind);
		cells.put(other, otherKind);
		return cells;
	}

	static Optional<BlockPos> chute(Map<BlockPos, ChuteTransfer.Cell> cells) {
		// Positions absent from the map answer BLOCKED, so nothing outside the laid-out cells can
		// be reached.
		return ChuteTransfer.receiver(O, p -> cells.getOrDefault(p, ChuteTransfer.Cell.BLOCKED));
	}

	static Optional<BlockPos> siphon(Map<BlockPos, SiphonFlow.Cell> cells) {
		return SiphonFlow.receiver(O, p -> cells.getOrDefault(p, SiphonFlow.Cell.BLOCKED));
	}

	@Test
	void weatherVaneIsDeadOutsideTheOverworld() {
		// The first argument is false here, and the result is 0 even though the other three are
		// true.
		assertEquals(0, CopperWeatherVaneBlock.signal(false, true, true, true));
	}

	@Test
	void alarmBellDetectsLivingMonstersInsideTheSphereAndRingsOnlyOnTheRisingEdge() {
		// The third argument acts as a squared distance and the fourth as a range step: 64 is
		// exactly 8 squared and in reach while 64.01 is just past; step 7 clamps to 24 blocks,
		// whose square 576 is still in reach, and step 0 clamps to 8.
		assertTrue(CopperAlarmBellBlock.detects(MobCategory.MONSTER, true, 64, 1), "exactly 8 blocks");
		assertFalse(CopperAlarmBellBlock.detects(MobCategory.MONSTER, true, 64.01, 1));
		assertTrue(CopperAlarmBellBlock.detects(MobCategory.MONSTER, true, 576, 7), "range clamps to 24");
		assertFalse(CopperAlarmBellBlock.detects(MobCategory.MONSTER, true, 64.01, 0), "range clamps to 8");
		assertFalse(CopperAlarmBellBlock.detects(MobCategory.CREATURE, true, 1, 1));
		assertFalse(CopperAlarmBellBlock.detects(MobCategory.MONSTER, false, 1, 1));
		// A NaN distance must not count as in range.
		assertFalse(CopperAlarmBellBlock.detects(MobCategory.MONSTER, true, Double.NaN, 3));
		assertFalse(CopperAlarmBellBlock.shouldRing(true, false, false), "falling edge");
		assertFalse(CopperAlarmBellBlock.shouldRing(true, true, false), "still active");
	}

	@Test
	void chuteSearchGoesDownFirstNeverUpAndThroughAtMost32Chutes() {
		var chute = ChuteTransfer.Cell.CHUTE;
		var receiver = ChuteTransfer.Cell.RECEIVER;
		// With chutes in every cell below, a receiver at depth 32, beside the 31st chute under the
		// source, is found; one at depth 33 is not.
		assertEquals(Optional.of(O.below(32)), chute(column(40, chute, O.below(32), receiver)), "beside the 31st queued chute");
		assertEquals(Optional.empty(), chute(column(40, chute, O.below(33), receiver)));
		// With depth 0 the only cell besides the source is the receiver directly above, and it is
		// still refused.
		assertEquals(Optional.empty(), chute(column(0, chute, O.above(), receiver)), "never up");
		var both = column(0, chute, O.offset(0, 0, -1), receiver);
		both.put(O.below(), receiver);
		// With a receiver both below and to the north, the one below is chosen.
		assertEquals(Optional.of(O.below()), chute(both));
	}

	@Test
	void chuteStacksOntoMatchingItemsBeforeEmptySlotsAndMovesOneItem() {
		var tagged = new ItemStack(Items.COBBLESTONE, 5);
		var tag = new CompoundTag();
		tag.putString("mark", "x");
		tagged.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
		var box = new SimpleContainer(4);
		box.setItem(1, new ItemStack(Items.COBBLESTONE, 64));
		box.setItem(2, tagged);
		box.setItem(3, new ItemStack(Items.COBBLESTONE, 10));
		// Slot 0 is empty, slot 1 is full at 64 and slot 2 differs in custom data, so slot 3
		// holding 10 is chosen, ahead of the empty slot.
		assertEquals(3, ChuteTransfer.slot(box, new ItemStack(Items.COBBLESTONE)), "skips the empty, the full and the tagged slot");
		var source = new SimpleContainer(1);
		source.setItem(0, new ItemStack(Items.COBBLESTONE));
		assertTrue(ChuteTransfer.moveOne(source, 0, box));
		assertTrue(source.getItem(0).isEmpty());
		// The single item joins the stack in slot 3, taking it from 10 to 11, and the source slot
		// empties.
		assertEquals(11, box.getItem(3).getCount());
		var full = new SimpleContainer(1);
		full.setItem(0, new ItemStack(Items.COBBLESTONE, 64));
		source.setItem(0, new ItemStack(Items.COBBLESTONE, 3));
		// A full target refuses, and the source keeps its count of 3.
		assertFalse(ChuteTransfer.moveOne(source, 0, full));
		assertEquals(3, source.getItem(0).getCount());
		assertFalse(ChuteTransfer.moveOne(source, 0, source), "within one container");
	}

	@Test
	void siphonRefusesTheOtherFluidAndAFullTank() {
		// Lava into a water store is refused, and so is water into a store already at CAPACITY;
		// both give an empty result.
		assertEquals(Optional.empty(), SiphonFlow.transfer(new Store(Fluid.LAVA, 3), new Store(Fluid.WATER, 1)));
		assertEquals(Optional.empty(), SiphonFlow.transfer(new Store(Fluid.WATER, 3), new Store(Fluid.WATER, SiphonFlow.CAPACITY)));
	}

	@Test
	void siphonReachesOnlyLowerReceiversThroughPipesAndAtMost64Pipes() {
		var pipe = SiphonFlow.Cell.PIPE;
		var receiver = SiphonFlow.Cell.RECEIVER;
		// A receiver directly below the source with no pipe between is not reached.
		assertEquals(Optional.empty(), siphon(column(0, pipe, O.below(), receiver)), "touching the source");
		var around = column(0, pipe, O.below(), receiver);
		around.put(O.offset(1, 0, 0), pipe);
		around.put(O.offset(1, -1, 0), pipe);
		// Through pipes at east and down-east, that same position below is found.
		assertEquals(Optional.of(O.below()), siphon(around), "the same tank reached through pipes");
		var level = column(0, pipe, O.offset(2, 0, 0), receiver);
		level.put(O.offset(1, 0, 0), pipe);
		// A receiver at the source's own height, two east through a pipe, is refused because it is
		// not lower.
		assertEquals(Optional.empty(), siphon(level), "not below the source");
		// In a 70-deep pipe column a receiver beside the 64th pipe is reached and one beside the
		// 65th is not.
		assertEquals(Optional.of(O.below(64).offset(-1, 0, 0)), siphon(column(70, pipe, O.below(64).offset(-1, 0, 0), receiver)));
		assertEquals(Optional.empty(), siphon(column(70, pipe, O.below(65).offset(-1, 0, 0), receiver)));
	}

	@Test
	void sprinklerFloodsA9By9SquareAroundWalls() {
		// Open ground gives all 81 cells of the 9 by 9 square of radius 4; blocking every cell at
		// x 2 loses those 9 plus the 18 past them at x 3 and 4, leaving 54; blocking everything
		// leaves only the sprinkler's own cell.
		assertEquals(81, CopperSprinklerBlock.reachable(O, p -> true).size());
		assertEquals(54, CopperSprinklerBlock.reachable(O, p -> p.getX() != 2).size(), "nothing past the wall");
		assertEquals(java.util.Set.of(O), CopperSprinklerBlock.reachable(O, p -> false));
	}

	@Test
	void winchDepthStopsAtBothEnds() {
		// With true at depth 0 and false at depth 16 the depth does not move, so 0 and 16 are the
		// limits.
		assertEquals(0, WinchLift.nextDepth(0, true));
		assertEquals(16, WinchLift.nextDepth(16, false));
	}

	@Test
	void filledTankBreaksForACreativePlayer() {
		BlockPos tank = new BlockPos(1, 64, 1);
		set(tank, SiphonBlocks.TANK.defaultBlockState().setValue(SiphonTankBlock.FLUID, Fluid.WATER).setValue(SiphonTankBlock.BUCKETS, 2));
		// In creative mode mining succeeds even with two buckets of water inside, unlike the
		// survival case in the scene test.
		player.gameMode.changeGameModeForPlayer(GameType.CREATIVE);
		assertTrue(mine(tank));
		assertTrue(at(tank).isAir());
	}
}
