package net.mcreator.vanillautilities;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import net.mcreator.vanillautilities.procedures.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** The rules under the area tools: the hammer's plane, ladder runs, timber plans, ore veins. */
class AreaRulesTest extends GameTest {
	static final BlockPos C = new BlockPos(10, 64, 10);

	static Set<Integer> coords(List<BlockPos> area, java.util.function.ToIntFunction<BlockPos> axis) {
		Set<Integer> out = new HashSet<>();
		area.forEach(p -> out.add(axis.applyAsInt(p)));
		return out;
	}

	@Test
	void hammerPlaneIsAcrossTheLookOrFlatWhenSteep() {
		var north = HammerMiningArea.neighbors(C, Direction.NORTH, 0);
		assertEquals(Set.of(10), coords(north, BlockPos::getZ));
		assertEquals(Set.of(63, 64, 65), coords(north, BlockPos::getY));
		// 45 degrees is not yet steep: still upright, across an east look.
		assertEquals(Set.of(10), coords(HammerMiningArea.neighbors(C, Direction.EAST, 45), BlockPos::getX));
		// Steep up or down: the floor/ceiling plane.
		assertEquals(Set.of(64), coords(HammerMiningArea.neighbors(C, Direction.SOUTH, -60), BlockPos::getY));
		assertEquals(Set.of(64), coords(HammerMiningArea.neighbors(C, Direction.WEST, 46), BlockPos::getY));
	}

	static List<BlockPos> plan(Set<BlockPos> logs, BlockPos unloaded) {
		return TimberPlan.find(BlockPos.ZERO, p -> p.equals(unloaded) ? TimberPlan.Cell.UNLOADED
				: logs.contains(p) ? TimberPlan.Cell.LOG : TimberPlan.Cell.OTHER);
	}

	static Set<BlockPos> column(int x, int from, int to) {
		Set<BlockPos> out = new HashSet<>();
		for (int y = from; y <= to; y++)
			out.add(new BlockPos(x, y, 0));
		return out;
	}

	@Test
	void timberPlanTakesWholeTreesOrNothing() {
		var tree = column(0, -2, 3); // two root logs below the base are never taken
		tree.addAll(Set.of(new BlockPos(1, 0, 0), new BlockPos(1, 3, 0)));
		assertEquals(List.of(new BlockPos(1, 0, 0), new BlockPos(0, 1, 0), new BlockPos(0, 2, 0), new BlockPos(0, 3, 0), new BlockPos(1, 3, 0)),
				plan(tree, null));
		assertEquals(List.of(), plan(column(0, 0, 1), null)); // one log above is no tree
		assertEquals(List.of(), plan(tree, new BlockPos(0, 4, 0))); // unknown cell beside it
		var wide = column(0, 0, 3);
		for (int x = 1; x <= 7; x++)
			wide.add(new BlockPos(x, 3, 0));
		assertEquals(List.of(), plan(wide, null)); // a log 7 blocks out
		assertEquals(31, plan(column(0, 0, 31), null).size());
		assertEquals(List.of(), plan(column(0, 0, 32), null)); // 32 up
		// 63 logs above the base fall with it (64 in all); one more and nothing falls.
		var big = column(0, 0, 31);
		big.addAll(column(1, 0, 31));
		assertEquals(63, plan(big, null).size());
		big.add(new BlockPos(2, 0, 0));
		assertEquals(List.of(), plan(big, null));
	}

	@Test
	void veinFamiliesAndConnectedOres() {
		var iron = VeinMiningProcedure.family(Blocks.DEEPSLATE_IRON_ORE.defaultBlockState());
		assertEquals(Set.of(Blocks.IRON_ORE, Blocks.DEEPSLATE_IRON_ORE), iron);
		assertSame(iron, VeinMiningProcedure.family(Blocks.IRON_ORE.defaultBlockState()));
		assertEquals(Set.of(Blocks.NETHER_QUARTZ_ORE), VeinMiningProcedure.family(Blocks.NETHER_QUARTZ_ORE.defaultBlockState()));
		assertEquals(Set.of(), VeinMiningProcedure.family(Blocks.STONE.defaultBlockState()));
		// Everything matches: 31 besides the origin, nearest first, each once.
		var all = VeinMiningProcedure.connected(C, p -> true);
		assertEquals(31, new HashSet<>(all).size());
		assertFalse(all.contains(C));
		for (int i = 0; i < 6; i++)
			assertEquals(1, all.get(i).distManhattan(C));
		assertTrue(all.stream().allMatch(p -> p.distManhattan(C) <= 3));
		// Only face contact joins: a diagonal ore is left out, and so is the ore beyond it.
		var ores = Set.of(C.above(), C.offset(1, 1, 1), C.offset(2, 1, 1));
		assertEquals(List.of(C.above()), VeinMiningProcedure.connected(C, ores::contains));
	}

	/** A column where i = start + step*i; existing ladders and blocked cells given by index. */
	record Column(Set<Integer> existing, int blockedAt, int failAt, List<Integer> placed) implements LadderRuns.Access {
		Column(Set<Integer> existing, int blockedAt, int failAt) {
			this(existing, blockedAt, failAt, new ArrayList<>());
		}

		public LadderRuns.Cell inspect(BlockPos pos) {
			int i = Math.abs(pos.getY());
			return i == blockedAt ? LadderRuns.Cell.BLOCKED : existing.contains(i) ? LadderRuns.Cell.EXISTING : LadderRuns.Cell.PLACEABLE;
		}

		public boolean place(BlockPos pos) {
			if (Math.abs(pos.getY()) == failAt)
				return false;
			placed.add(Math.abs(pos.getY()));
			return true;
		}
	}

	@Test
	void ladderRunsPassLaddersAndStopAtTheFirstObstacle() {
		var c = new Column(Set.of(1), -1, -1);
		assertEquals(2, LadderRuns.extend(BlockPos.ZERO, -1, 2, c));
		assertEquals(List.of(0, 2), c.placed());
		c = new Column(Set.of(), 2, -1);
		assertEquals(2, LadderRuns.extend(BlockPos.ZERO, 1, 9, c));
		assertEquals(List.of(0, 1), c.placed());
		c = new Column(Set.of(), -1, 1);
		assertEquals(1, LadderRuns.extend(BlockPos.ZERO, 1, 9, c));
		assertEquals(List.of(0), c.placed());
		assertEquals(LadderRuns.MAX_STEPS, LadderRuns.extend(BlockPos.ZERO, 1, 1000, new Column(Set.of(), -1, -1)));
		assertThrows(IllegalArgumentException.class, () -> LadderRuns.extend(BlockPos.ZERO, 0, 1, new Column(Set.of(), -1, -1)));
		// Top face runs down, bottom face up, a side face by pitch (negative is looking up).
		assertEquals(-1, LadderRuns.step(Direction.UP, -80));
		assertEquals(1, LadderRuns.step(Direction.DOWN, 80));
		assertEquals(1, LadderRuns.step(Direction.NORTH, -10));
		assertEquals(-1, LadderRuns.step(Direction.NORTH, 10));
		// On a top or bottom face the side nearest the hit is outward; the centre falls back.
		assertEquals(Direction.EAST, LadderRuns.outward(Direction.UP, C, new Vec3(10.9, 65, 10.6), Direction.SOUTH));
		assertEquals(Direction.NORTH, LadderRuns.outward(Direction.DOWN, C, new Vec3(10.4, 64, 10.1), Direction.SOUTH));
		assertEquals(Direction.SOUTH, LadderRuns.outward(Direction.UP, C, new Vec3(10.5, 65, 10.5), Direction.SOUTH));
		assertEquals(Direction.WEST, LadderRuns.outward(Direction.WEST, C, new Vec3(10, 64.5, 10.9), Direction.SOUTH));
	}
}
