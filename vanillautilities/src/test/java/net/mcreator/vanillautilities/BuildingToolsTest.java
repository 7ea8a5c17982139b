/*
 * Drives each building tool through the test player's clicks and reads the message after each
 * step, then checks the blocks, items and wear left behind. A pair of clicks on the same target is
 * the pattern for every tool with a confirm step: the first previews and moves nothing, the second
 * acts. Each tool is first held and given its materials, and sneaking chooses between selecting or
 * dismantling and placing or adjusting.
 */
package net.mcreator.vanillautilities;

import static net.mcreator.vanillautilities.init.VanillaUtilitiesModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.vanillautilities.block.BridgeAnchorBlock;
import net.mcreator.vanillautilities.init.BridgeBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.properties.Half;

import org.junit.jupiter.api.Test;

/** The building tools, used as a player uses them. */
class BuildingToolsTest extends GameTest {
	/** Uses on a block after the tool's cooldown (up to 6 ticks) has run out, and reads the message. */
	String click(BlockPos pos, Direction face) { tick(7); useOn(pos, face); return lastMessage(); }
	/**
	 * With no face given, the use is on the block's top face.
	 */
	String click(BlockPos pos) { return click(pos, Direction.UP); }
	/**
	 * Using the tool in the air, again after the wait.
	 */
	String air() { tick(7); use(); return lastMessage(); }

	@Test
	void packingCrate() {
		// The two corners enclose a 2x2 square holding planks, cobblestone, planks and an
		// unsupported log.
		BlockPos a = new BlockPos(1, 64, 1), b = new BlockPos(2, 64, 2), log = new BlockPos(1, 64, 2);
		set(a, Blocks.OAK_PLANKS); set(b, Blocks.COBBLESTONE); set(new BlockPos(2, 64, 1), Blocks.OAK_PLANKS); set(log, Blocks.OAK_LOG);
		hold(PACKING_CRATE);
		give(Items.PAPER, 2); give(Items.STRING, 2);
		sneak(true);
		assertEquals("First corner set. Sneak-use the opposite corner.", click(a));
		// Using in the air cancels only the corner selection; the crate still has its cargo.
		assertEquals("Selection cancelled; packed cargo kept.", air());
		assertEquals("First corner set. Sneak-use the opposite corner.", click(a));
		assertEquals("Pack 3 blocks? Repeat within 5s. Costs 1 paper + string.", click(b));
		assertTrue(at(a).is(Blocks.OAK_PLANKS), "a preview moves nothing");
		assertEquals("Packed 3 blocks.", click(b));
		assertTrue(at(a).isAir() && at(b).isAir() && at(new BlockPos(2, 64, 1)).isAir());
		assertTrue(at(log).is(Blocks.OAK_LOG), "an unsupported block stays behind");
		// One pack costs one paper and one string, so one of each is left.
		assertEquals(1, count(Items.PAPER)); assertEquals(1, count(Items.STRING));
		sneak(false);
		assertEquals("Packed blocks: 3. Use a face to preview unpacking.", air());
		BlockPos ground = new BlockPos(-2, 63, -2);
		set(ground, Blocks.STONE);
		assertEquals("Unpack 3 blocks? Repeat within 5s.", click(ground));
		// The clicked top face gives origin (-2, 64, -2): corner a maps there, (2,64,1) to
		// (-1,64,-2), b to (-1,64,-1), and the log's cell stays air.
		assertEquals("Unpacked 3 blocks.", click(ground));
		// origin is the cell above the clicked face; the layout keeps x and z
		assertTrue(at(new BlockPos(-2, 64, -2)).is(Blocks.OAK_PLANKS) && at(new BlockPos(-1, 64, -2)).is(Blocks.OAK_PLANKS)
				&& at(new BlockPos(-1, 64, -1)).is(Blocks.COBBLESTONE) && at(new BlockPos(-2, 64, -1)).isAir());
		// After unpacking, the crate is empty again.
		assertEquals("Empty crate. Sneak-use two corners to pack.", air());
	}

	@Test
	void ropeBridge() {
		BlockPos a = new BlockPos(-1, 64, 2), b = new BlockPos(3, 64, 2);
		set(a, BridgeBlocks.ANCHOR); set(b, BridgeBlocks.ANCHOR);
		hold(ROPE_BRIDGE_KIT);
		// One string more than needed, to show that only six are taken.
		give(Items.OAK_PLANKS, 3); give(Items.STRING, 7);
		assertEquals("Start anchor selected. Use the second anchor.", click(a));
		assertEquals("Selection cancelled.", air());
		assertEquals("Start anchor selected. Use the second anchor.", click(a));
		// The preview states the cost and places no deck.
		assertEquals("Needs 3 oak planks and 6 string. Use again within 5s to build.", click(b));
		assertTrue(at(new BlockPos(0, 64, 2)).isAir());
		assertEquals("Bridge built: 3 of 3 sections.", click(b));
		for (int x = 0; x <= 2; x++) assertTrue(at(new BlockPos(x, 64, 2)).is(BridgeBlocks.DECK));
		assertEquals(3, at(a).getValue(BridgeAnchorBlock.LENGTH));
		// The end anchor faces west, back along the deck toward the start.
		assertEquals(Direction.WEST, at(b).getValue(BridgeAnchorBlock.FACING));
		assertEquals(0, count(Items.OAK_PLANKS)); assertEquals(1, count(Items.STRING));
		// Without sneaking, neither deck nor anchor can be mined.
		assertFalse(mine(new BlockPos(1, 64, 2))); assertFalse(mine(b));
		assertTrue(at(new BlockPos(1, 64, 2)).is(BridgeBlocks.DECK) && at(b).is(BridgeBlocks.ANCHOR));
		sneak(true);
		assertEquals("Sneak-use again within 5s to dismantle.", click(b));
		// Dismantling returns every plank and string, restoring the counts given at the start.
		assertEquals("Removed 3 sections; refunded 3 oak planks and 6 string.", click(b));
		for (int x = 0; x <= 2; x++) assertTrue(at(new BlockPos(x, 64, 2)).isAir());
		assertEquals(0, at(a).getValue(BridgeAnchorBlock.LENGTH));
		assertEquals(3, count(Items.OAK_PLANKS)); assertEquals(7, count(Items.STRING));
	}

	@Test
	void buildersStencil() {
		for (int x = -3; x <= 3; x++) for (int z = -3; z <= 3; z++) set(new BlockPos(x, 63, z), Blocks.STONE);
		// pattern on top of the floor: a 2x2 (east, north) with one air cell
		BlockPos a = new BlockPos(1, 64, 2), b = new BlockPos(2, 64, 3);
		set(a, Blocks.COBBLESTONE); set(b, Blocks.COBBLESTONE); set(new BlockPos(2, 64, 2), Blocks.OAK_PLANKS);
		ItemStack stencil = hold(BUILDERS_STENCIL);
		sneak(true);
		assertEquals("First corner set. Sneak-use the second corner.", click(a));
		assertEquals("Corner selection cancelled.", air());
		assertEquals("First corner set. Sneak-use the second corner.", click(a));
		// The 2x2 pattern holds three blocks; its cell at (1, 64, 3) is air.
		assertEquals("Pattern saved: 2x2, 3 blocks.", click(b));
		sneak(false);
		// A plain use in the air turns the saved pattern a quarter turn.
		assertEquals("Rotation: 90 degrees", air());
		give(Items.COBBLESTONE, 2); give(Items.OAK_PLANKS, 1);
		BlockPos support = new BlockPos(-2, 63, 1);
		// The preview places nothing, so the cell above the support stays air.
		assertEquals("Preview 2x2, rotated 90 degrees: 0 blocked, 0 missing. Use again within 5s to build.", click(support));
		assertTrue(at(support.above()).isAir());
		// The material list comes as its own system message after the preview.
		assertEquals("Materials: 2 x Cobblestone; 1 x Oak Planks; ", player.systemMessages.getLast().getString());
		assertEquals("Placed 3 blocks, skipped 0.", click(support));
		// turned a quarter: the lone cobblestone ends at the anchor, the row of the planks runs north
		assertTrue(at(new BlockPos(-2, 64, 1)).is(Blocks.COBBLESTONE) && at(new BlockPos(-1, 64, 0)).is(Blocks.COBBLESTONE)
				&& at(new BlockPos(-1, 64, 1)).is(Blocks.OAK_PLANKS) && at(new BlockPos(-2, 64, 0)).isAir());
		assertEquals(0, count(Items.COBBLESTONE)); assertEquals(0, count(Items.OAK_PLANKS));
		// Wear equals the three blocks placed.
		assertEquals(3, stencil.getDamageValue());
	}

	@Test
	void surveyorsTape() {
		BlockPos a = new BlockPos(-1, 63, -1), b = new BlockPos(1, 65, 2);
		set(a, Blocks.STONE); set(b, Blocks.STONE);
		hold(SURVEYORS_TAPE);
		assertEquals("Start at -1, 63, -1 (solid). Use the second corner.", click(a));
		// Corners span x -1 to 1, y 63 to 65 and z -1 to 2: 3 * 3 * 4 = 36, under a full stack of
		// 64.
		assertEquals("3 wide, 3 high, 4 deep (solid): 36 blocks, 0 stacks and 36", click(b));
		// The hollow count drops the 1x1x2 interior: 36 - 2 = 34.
		assertEquals("3 wide, 3 high, 4 deep (hollow): 34 blocks, 0 stacks and 34", air());
		sneak(true);
		// A sneaking use in the air clears the measurement, and the next plain use asks for a
		// first corner.
		assertEquals("Measurement cleared.", air());
		sneak(false);
		assertEquals("Use a block to set the first corner.", air());
	}

	@Test
	void placementWand() {
		BlockPos origin = new BlockPos(1, 63, 0);
		set(origin, Blocks.COBBLESTONE);
		ItemStack wand = hold(PLACEMENT_WAND);
		give(Items.COBBLESTONE, 20);
		click(origin, Direction.EAST);
		// Clicking the east face lays a line of twelve blocks running east, x 2 to 13.
		for (int x = 2; x <= 13; x++) assertTrue(at(new BlockPos(x, 63, 0)).is(Blocks.COBBLESTONE), "x=" + x);
		assertTrue(at(new BlockPos(14, 63, 0)).isAir());
		// Twelve of twenty cobblestone used; the wand takes one wear per block.
		assertEquals(8, count(Items.COBBLESTONE));
		assertEquals(12, wand.getDamageValue());
	}

	@Test
	void buildersWrench() {
		BlockPos pos = new BlockPos(1, 64, 1);
		set(pos, Blocks.OAK_STAIRS);
		ItemStack wrench = hold(BUILDERS_WRENCH);
		assertEquals("Block adjusted.", click(pos));
		assertEquals(Direction.EAST, at(pos).getValue(StairBlock.FACING));
		sneak(true);
		// The sneaking click changes the half, leaving the east facing set by the plain click.
		assertEquals("Block adjusted.", click(pos));
		assertEquals(Half.TOP, at(pos).getValue(StairBlock.HALF));
		sneak(false);
		assertEquals("Last change undone.", air());
		assertEquals(Half.BOTTOM, at(pos).getValue(StairBlock.HALF));
		// Undo reverts only the last change, the half; the earlier facing change stays.
		assertEquals(Direction.EAST, at(pos).getValue(StairBlock.FACING));
		assertEquals("Nothing to undo.", air());
		// Damage stands at 3 after two adjustments and one undo.
		assertEquals(3, wrench.getDamageValue());
	}
}
