/*
 * Checks the pure rules behind the building tools (crate layout and tags, bridge plans, stencil
 * bounds and turns, survey sizes, wrench steps) by calling them directly, then drives each tool
 * through the test player to read the refusal messages it reports. Each rule test pairs accepted
 * inputs with the boundary cases just past them, and each encode/decode pair is checked both as a
 * round trip and against tags with one field removed or corrupted. The refusal tests share the
 * world and player from GameTest, so within one test the order of clicks, sneaking and item grants
 * sets each expected message.
 */
package net.mcreator.vanillautilities;

import static net.mcreator.vanillautilities.init.VanillaUtilitiesModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;

import net.mcreator.vanillautilities.block.BridgeAnchorBlock;
import net.mcreator.vanillautilities.init.BridgeBlocks;
import net.mcreator.vanillautilities.item.CrateContents;
import net.mcreator.vanillautilities.item.StencilPattern;
import net.mcreator.vanillautilities.item.SurveySelection;
import net.mcreator.vanillautilities.item.WrenchAdjustments;
import net.mcreator.vanillautilities.procedures.BridgePlan;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.block.state.properties.StairsShape;

import org.junit.jupiter.api.Test;

/** The rules under the building tools, and the refusals the tools report. */
class BuildingRulesTest extends GameTest {
	/**
	 * Block ids as the crate, stencil and pattern codecs store them, in namespace:path form.
	 */
	static final String AIR = "minecraft:air", PLANKS = "minecraft:oak_planks";

	/**
	 * Seven ticks pass before every use, so confirm prompts that must be repeated within 5s stay
	 * open across the next click.
	 */
	String click(BlockPos pos) { tick(7); useOn(pos); return lastMessage(); }
	String air() { tick(7); use(); return lastMessage(); }

	@Test
	void crateContents() {
		// Only some ids are accepted: logs, containers, glazed terracotta, wool, another namespace
		// and a malformed id are all refused.
		assertTrue(CrateContents.supports(PLANKS) && CrateContents.supports("minecraft:cobblestone"));
		for (String id : List.of("minecraft:white_glazed_terracotta", "minecraft:oak_log", "minecraft:chest", "other:oak_planks", "Bad Id", "minecraft:white_wool"))
			assertFalse(CrateContents.supports(id), id);
		// Wrapping grows with the contents: an all-air crate needs none, eight planks one, nine
		// planks two.
		assertEquals(0, new CrateContents(1, 1, 1, List.of(AIR)).wrapping());
		assertEquals(1, new CrateContents(2, 2, 2, Collections.nCopies(8, PLANKS)).wrapping());
		assertEquals(2, new CrateContents(3, 1, 3, Collections.nCopies(9, PLANKS)).wrapping());
		// x first, then z, then y
		var full = new CrateContents(3, 3, 3, Collections.nCopies(27, PLANKS));
		BlockPos o = new BlockPos(10, 20, 30);
		assertEquals(o.offset(1, 0, 0), full.position(o, 1));
		assertEquals(o.offset(0, 1, 0), full.position(o, 9));
		// Index 23 with a 3x3 footprint: 23 = 2*9 + 5 gives layer y 2, and 5 = 1*3 + 2 gives z 1
		// and x 2.
		assertEquals(o.offset(2, 2, 1), full.position(o, 23));
		var small = new CrateContents(2, 1, 1, List.of(PLANKS, AIR));
		assertEquals(Optional.of(small), CrateContents.decode(small.encode()));
		CompoundTag missing = small.encode(); missing.remove("b1");
		CompoundTag alien = small.encode(); alien.putString("b0", "minecraft:chest");
		CompoundTag wide = small.encode(); wide.putInt("w", 4);
		// Each tag breaks one thing: a missing cell, an unsupported block id, or a width of 4 that
		// no longer fits the two stored cells; decode turns every one of them into an empty
		// Optional.
		for (CompoundTag bad : List.of(missing, alien, wide)) assertTrue(CrateContents.decode(bad).isEmpty(), bad.toString());
	}

	@Test
	void crateRefusals() {
		BlockPos a = new BlockPos(-1, 64, 2), mid = new BlockPos(0, 64, 2), b = new BlockPos(1, 64, 2), far = new BlockPos(2, 64, 2);
		set(a, Blocks.OAK_LOG); set(b, Blocks.OAK_LOG); set(far, Blocks.OAK_LOG); set(a.below(), Blocks.STONE);
		hold(PACKING_CRATE);
		assertEquals("Sneak-use two corners to pack a group up to 3x3x3.", click(a));
		sneak(true);
		click(a);
		// The corners a and far span x -1 to 2, four cells wide, one more than the limit.
		assertEquals("Maximum selection: 3x3x3. Sneak-use air to reset.", click(far));
		// Corners a and b span three cells, but the row holds only logs, so nothing can be packed.
		assertEquals("No supported decorative blocks selected. Containers stay behind.", click(b));
		set(mid, Blocks.OAK_PLANKS);
		assertEquals("Pack 1 blocks? Repeat within 5s. Costs 1 paper + string.", click(b));
		// The confirming click is refused for lack of paper and string, and mid keeps its planks.
		assertEquals("Need 1 paper and 1 string.", click(b));
		assertTrue(at(mid).is(Blocks.OAK_PLANKS));
		give(Items.PAPER, 1); give(Items.STRING, 1);
		// After the refusal the first click previews again and only the second packs.
		click(b);
		assertEquals("Packed 1 blocks.", click(b));
		// unpacking into a filled cell is refused and the cargo kept
		set(mid, Blocks.COBBLESTONE);
		sneak(false);
		assertEquals("Unpack 1 blocks? Repeat within 5s.", click(a.below()));
		// The plank cell of the cargo would land on mid, which now holds cobblestone.
		assertEquals("Move blocked: check reach, permissions, empty space and entities.", click(a.below()));
		assertTrue(at(mid).is(Blocks.COBBLESTONE));
		// The crate still reports its one packed block after the failed unpack.
		assertEquals("Packed blocks: 1. Use a face to preview unpacking.", air());
	}

	@Test
	void bridgePlan() {
		BlockPos s = new BlockPos(0, 70, 0);
		var longest = BridgePlan.between(s, s.relative(Direction.EAST, 17)).orElseThrow();
		// Anchors 17 apart leave 16 deck cells between them, the longest allowed; string is two
		// per plank.
		assertEquals(16, longest.planks()); assertEquals(32, longest.string());
		assertEquals(Direction.EAST, longest.direction());
		// The deck excludes both anchors: it starts one block past the start and ends one block
		// short of the end.
		assertEquals(s.relative(Direction.EAST), longest.deck().getFirst()); assertEquals(s.relative(Direction.EAST, 16), longest.deck().getLast());
		var back = BridgePlan.between(s, s.relative(Direction.NORTH, 2)).orElseThrow();
		// Two blocks apart gives a single deck cell, and the direction follows the end anchor,
		// here north.
		assertEquals(Direction.NORTH, back.direction()); assertEquals(List.of(s.relative(Direction.NORTH)), back.deck());
		assertEquals(Direction.WEST, BridgePlan.between(s, s.relative(Direction.WEST, 3)).orElseThrow().direction());
		// Rejected in turn: 18 apart (17 deck cells), adjacent anchors (no deck), an end off the
		// line, and an end one block higher.
		for (BlockPos end : List.of(s.relative(Direction.EAST, 18), s.relative(Direction.EAST), s.relative(Direction.EAST, 3).relative(Direction.SOUTH), s.relative(Direction.EAST, 3).above()))
			assertTrue(BridgePlan.between(s, end).isEmpty(), end.toString());
	}

	@Test
	void bridgeRefusalsAndBreakRule() {
		BlockPos a = new BlockPos(-1, 64, 2), b = new BlockPos(3, 64, 2), c = new BlockPos(2, 64, 4), over = new BlockPos(1, 65, 2);
		set(a, BridgeBlocks.ANCHOR); set(b, BridgeBlocks.ANCHOR); set(c, BridgeBlocks.ANCHOR); set(over, Blocks.STONE);
		hold(ROPE_BRIDGE_KIT);
		click(a);
		// c sits two blocks south of the line through a, so no straight level bridge joins them.
		assertEquals("Anchors must be level, in a straight line, 1 to 16 blocks apart.", click(c));
		// The stone at over sits in the space above the middle deck cell, and the kit refuses to
		// build.
		assertEquals("The bridge is blocked.", click(b));
		set(over, Blocks.AIR);
		give(Items.OAK_PLANKS, 3); give(Items.STRING, 5);
		// Anchors at x -1 and 3 leave deck cells x 0 to 2: three planks and six string, one string
		// short here.
		assertEquals("Not enough materials: 3 oak planks and 6 string needed.", click(b));
		assertTrue(at(new BlockPos(0, 64, 2)).isAir());
		give(Items.STRING, 1);
		click(b);
		// The preceding click renews the preview, as after the crate's refusal.
		assertEquals("Bridge built: 3 of 3 sections.", click(b));
		assertEquals("This anchor already holds a bridge.", click(a));
		// someone on the deck stops the dismantling
		player.setPos(1.5, 65, 2.5);
		sneak(true);
		// The player stands on the middle deck cell, so the sneaking dismantle is refused and the
		// length stays 3.
		assertEquals("Everyone must leave the bridge first.", click(a));
		assertEquals(3, at(a).getValue(BridgeAnchorBlock.LENGTH));
		// the break rule, even for a creative player who breaks at once: deck and built anchors stay, an unbuilt anchor goes
		sneak(false);
		player.gameMode.changeGameModeForPlayer(GameType.CREATIVE);
		// Deck and anchor a belong to a built bridge and resist breaking, while c never held one
		// and breaks.
		assertFalse(mine(new BlockPos(0, 64, 2)));
		assertFalse(mine(a));
		assertTrue(mine(c));
		assertTrue(at(c).isAir());
	}

	@Test
	void stencilPattern() {
		BlockPos a = new BlockPos(0, 64, 0);
		// On a north face, corners two west and four up give a pattern 3 wide and 5 high anchored
		// at a.
		var bounds = StencilPattern.bounds(a, a.relative(Direction.WEST, 2).above(4), Direction.NORTH).orElseThrow();
		assertEquals(new StencilPattern.Bounds(a, 3, 5), bounds);
		// The origin takes the lowest row and, on a south face, the westmost column of the two
		// corners: four west and one below a.
		assertEquals(a.relative(Direction.WEST, 4).below(1), StencilPattern.bounds(a.relative(Direction.WEST, 4), a.below(), Direction.SOUTH).orElseThrow().origin());
		// Refused: six wide, six high, or a second corner off the face's plane.
		for (BlockPos b : List.of(a.relative(Direction.EAST, 5), a.above(5), a.relative(Direction.EAST).relative(Direction.NORTH)))
			assertTrue(StencilPattern.bounds(a, b, Direction.SOUTH).isEmpty(), b.toString());
		// On a top face the plane is horizontal, so a 5x5 square across x and z is accepted.
		assertTrue(StencilPattern.bounds(a, a.relative(Direction.EAST, 4).relative(Direction.NORTH, 4), Direction.UP).isPresent());
		// one block in the corner of a 3 wide, 2 high pattern, on a south face (right = east, up = up)
		var p = new StencilPattern(3, 2, List.of(PLANKS, AIR, AIR, AIR, AIR, AIR), 3).turn();
		assertEquals(0, p.rotation());
		// One expected position per quarter turn, as the single plank corner moves around the 3x2
		// rectangle.
		BlockPos[] expected = { a, a.above(2), a.relative(Direction.EAST, 2).above(), a.relative(Direction.EAST) };
		for (int r = 0; r < 4; r++, p = p.turn()) {
			assertEquals(List.of(new StencilPattern.Cell(expected[r], PLANKS)), p.cells(a, Direction.SOUTH), "rotation " + r);
			// Width and height swap at odd quarter turns: 3 wide at 0 and 180 degrees, 2 wide at
			// 90 and 270.
			assertEquals(r % 2 == 0 ? 3 : 2, p.rotatedWidth());
		}
		assertEquals(Optional.of(p), StencilPattern.decode(p.encode()));
		CompoundTag noTurn = p.encode(); noTurn.remove("rotation");
		CompoundTag allAir = p.encode(); allAir.putString("b0", AIR);
		// b0 holds the only plank, so overwriting it leaves a pattern of nothing but air, which
		// decode rejects like a missing rotation.
		for (CompoundTag bad : List.of(noTurn, allAir)) assertTrue(StencilPattern.decode(bad).isEmpty(), bad.toString());
	}

	@Test
	void stencilRefusals() {
		for (int x = -2; x <= 2; x++) set(new BlockPos(x, 63, 2), Blocks.COBBLESTONE);
		hold(BUILDERS_STENCIL);
		// Using the stencil before any pattern has been saved is refused.
		assertEquals("No pattern.", click(new BlockPos(0, 63, 2)));
		sneak(true);
		click(new BlockPos(-2, 63, 2));
		tick(7); useOn(new BlockPos(2, 63, 2), Direction.NORTH);
		// The first corner is clicked on its top face and the second on its north face, so the two
		// do not share a plane.
		assertEquals("Both corners must be on the same face and plane.", lastMessage());
		set(new BlockPos(0, 63, 2), Blocks.OAK_SLAB);
		// The slab now in the middle of the row stops the copy.
		assertEquals("The area holds a block the stencil can't copy.", click(new BlockPos(2, 63, 2)));
		set(new BlockPos(0, 63, 2), Blocks.COBBLESTONE);
		assertEquals("Pattern saved: 5x1, 5 blocks.", click(new BlockPos(2, 63, 2)));
		sneak(false);
		// in front of the row: one cell taken, three cobblestone for four free cells
		set(new BlockPos(-1, 64, 2), Blocks.OAK_PLANKS);
		give(Items.COBBLESTONE, 3);
		// The pattern lands on the row above the stone: x -2 to 2 at y 64, with x -1 blocked by
		// planks; four free cells need four cobblestone and three are held.
		assertEquals("Preview 5x1, rotated 0 degrees: 1 blocked, 1 missing. Use again within 5s to build.", click(new BlockPos(-2, 63, 2)));
		// Skipped counts the blocked cell and the one missing block.
		assertEquals("Placed 3 blocks, skipped 2.", click(new BlockPos(-2, 63, 2)));
		assertTrue(at(new BlockPos(-1, 64, 2)).is(Blocks.OAK_PLANKS));
		assertEquals(0, count(Items.COBBLESTONE));
	}

	@Test
	void surveySelection() {
		BlockPos o = new BlockPos(0, 0, 0);
		// A 256 block span is allowed; starting one block further west makes it 257 and it is
		// refused.
		assertEquals(new SurveySelection.Dimensions(256, 1, 1), SurveySelection.measure(o, o.relative(Direction.EAST, 255)).orElseThrow());
		assertTrue(SurveySelection.measure(o.relative(Direction.WEST), o.relative(Direction.EAST, 255)).isEmpty());
		// A corner at Integer.MIN_VALUE gives a span too large for an int, and measuring returns
		// empty.
		assertTrue(SurveySelection.measure(o, new BlockPos(Integer.MIN_VALUE, 0, 0)).isEmpty());
		// With true the count is the full volume, 2 * 5 * 5.
		assertEquals(50, new SurveySelection.Dimensions(2, 5, 5).blocks(true));
		var sel = new SurveySelection("minecraft:overworld", o, Optional.of(o.above(3)), true);
		assertEquals(Optional.of(sel), SurveySelection.decode(sel.encode()));
		var start = new SurveySelection("minecraft:overworld", o, Optional.empty(), false);
		assertEquals(Optional.of(start), SurveySelection.decode(start.encode()));
		CompoundTag partial = sel.encode(); partial.remove("ez");
		CompoundTag tooFar = sel.encode(); tooFar.putInt("ex", 300);
		CompoundTag noDim = sel.encode(); noDim.remove("dimension");
		// A missing end coordinate, an end 300 blocks out, or a missing dimension each make decode
		// return empty.
		for (CompoundTag bad : List.of(partial, tooFar, noDim)) assertTrue(SurveySelection.decode(bad).isEmpty(), bad.toString());
	}

	@Test
	void wrenchAdjustments() {
		BlockState stairs = Blocks.OAK_STAIRS.defaultBlockState(), s = stairs;
		var seen = new HashSet<BlockState>();
		// Eight plain adjustments pass through eight distinct stair states and return to the
		// start.
		for (int i = 0; i < 8; i++) { seen.add(s); s = WrenchAdjustments.adjust(s, false); }
		assertEquals(8, seen.size()); assertSame(stairs, s);
		// The sneaking adjustment moves the bottom stair to the top half, keeping its north facing
		// and its waterlogged flag.
		BlockState flipped = WrenchAdjustments.adjust(stairs.setValue(BlockStateProperties.WATERLOGGED, true), true);
		assertEquals(Half.TOP, flipped.getValue(BlockStateProperties.HALF));
		assertEquals(Direction.NORTH, flipped.getValue(BlockStateProperties.HORIZONTAL_FACING));
		assertTrue(flipped.getValue(BlockStateProperties.WATERLOGGED));
		BlockState slab = Blocks.OAK_SLAB.defaultBlockState();
		BlockState top = slab.setValue(BlockStateProperties.SLAB_TYPE, SlabType.TOP), dbl = slab.setValue(BlockStateProperties.SLAB_TYPE, SlabType.DOUBLE);
		// A sneaking adjustment turns a top slab into a bottom one; a double slab is left as it
		// is.
		assertSame(SlabType.BOTTOM, WrenchAdjustments.adjust(top, true).getValue(BlockStateProperties.SLAB_TYPE));
		assertSame(dbl, WrenchAdjustments.adjust(dbl, false));
		BlockState log = Blocks.OAK_LOG.defaultBlockState();
		for (Direction.Axis axis : Direction.Axis.values()) {
			BlockState l = log.setValue(BlockStateProperties.AXIS, axis);
			// A sneaking adjustment undoes a plain one for each axis, and a plain one always
			// leaves the axis it started on.
			assertSame(l, WrenchAdjustments.adjust(WrenchAdjustments.adjust(l, false), true));
			assertNotEquals(axis, WrenchAdjustments.adjust(l, false).getValue(BlockStateProperties.AXIS));
		}
		BlockState tile = Blocks.WHITE_GLAZED_TERRACOTTA.defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.NORTH);
		// Plain and sneaking adjustments turn a glazed tile opposite ways: north goes east, or
		// west.
		assertEquals(Direction.EAST, WrenchAdjustments.adjust(tile, false).getValue(BlockStateProperties.HORIZONTAL_FACING));
		assertEquals(Direction.WEST, WrenchAdjustments.adjust(tile, true).getValue(BlockStateProperties.HORIZONTAL_FACING));
		for (BlockState fixed : List.of(Blocks.STONE.defaultBlockState(), Blocks.CHEST.defaultBlockState()))
			assertSame(fixed, WrenchAdjustments.adjust(fixed, false));
		// one step either way counts, stair shape aside; two steps, no change or another block do not
		BlockState east = WrenchAdjustments.adjust(stairs, false);
		// A plain step plus a different stair shape still counts as an adjustment.
		assertTrue(WrenchAdjustments.isAdjustment(stairs, east.setValue(BlockStateProperties.STAIRS_SHAPE, StairsShape.OUTER_LEFT)));
		assertFalse(WrenchAdjustments.isAdjustment(stairs, WrenchAdjustments.adjust(east, false)));
		assertFalse(WrenchAdjustments.isAdjustment(stairs, stairs));
		assertFalse(WrenchAdjustments.isAdjustment(log, Blocks.STRIPPED_OAK_LOG.defaultBlockState()));
	}

	@Test
	void wrenchRefusals() {
		BlockPos stone = new BlockPos(1, 64, 1), log = new BlockPos(-1, 64, 1);
		set(stone, Blocks.STONE); set(log, Blocks.OAK_LOG);
		hold(BUILDERS_WRENCH);
		// Stone cannot be adjusted, so the wrench refuses.
		assertEquals("The wrench can't adjust this block.", click(stone));
		assertEquals("Nothing to undo.", air());
		assertEquals("Block adjusted.", click(log));
		set(log, Blocks.OAK_LOG);
		// Resetting the log by hand makes the recorded change stale, so undo declines.
		assertEquals("The block has changed since; nothing to undo.", air());
		click(log);
		player.setPos(10.5, 64, 10.5);
		// After moving ten blocks away the player is out of reach, and undo leaves the log on the
		// z axis that the last adjustment set.
		assertEquals("The last changed block is out of reach.", air());
		assertEquals(Direction.Axis.Z, at(log).getValue(BlockStateProperties.AXIS));
	}
}
