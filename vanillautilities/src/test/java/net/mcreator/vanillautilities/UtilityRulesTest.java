/*
 * Tests the rules behind the utility items, calling pure rule methods directly with worked numbers
 * and driving items, blocks and the cart through the player, level and server of the UtilityGame
 * harness. Static checks cover HandcartMotion, PanningFinds, TrailRoute and SalvageRules,
 * including their clamps and the inputs they reject. Game checks use helpers such as hold, use,
 * useOn, walk and tick, then read the result back through lastMessage, overlay messages, entity
 * positions or item stacks.
 */
package net.mcreator.vanillautilities;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.mcreator.vanillautilities.entity.FarmerHandcartEntity;
import net.mcreator.vanillautilities.init.SalvageBlocks;
import net.mcreator.vanillautilities.init.VanillaUtilitiesModItems;
import net.mcreator.vanillautilities.item.ProspectorsPanItem;
import net.mcreator.vanillautilities.item.TrailCompassItem;
import net.mcreator.vanillautilities.item.TrailRoute;
import net.mcreator.vanillautilities.item.UtilityGuideItem;
import net.mcreator.vanillautilities.procedures.HandcartMotion;
import net.mcreator.vanillautilities.procedures.PanningFinds;
import net.mcreator.vanillautilities.procedures.PanningFinds.Find;
import net.mcreator.vanillautilities.procedures.PanningFinds.Profile;
import net.mcreator.vanillautilities.procedures.SalvageRules;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Relative;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** The rules under the utility jobs: cart motion, panning finds, trail routes, salvage returns, guide paging. */
class UtilityRulesTest extends UtilityGame {
	@Test
	void handcartPullKeepsItsDistanceAndSlowsWithLoad() {
		assertEquals(Vec3.ZERO, HandcartMotion.pull(1.6, 0, 0), "no pull inside the follow distance");
		assertEquals(Vec3.ZERO, HandcartMotion.pull(0, 6.01, 0), "none beyond the tether");
		// A NaN offset yields no pull at all rather than a NaN velocity.
		assertEquals(Vec3.ZERO, HandcartMotion.pull(Double.NaN, 1, 0));
		assertEquals(0.28, HandcartMotion.pull(6, 0, 0).x, 1e-9);
		// At distance 2 the speed is 0.14, half of the 0.28 at distance 6, and it points along the
		// negative offset.
		assertEquals(-0.14, HandcartMotion.pull(-2, 0, 0).x, 1e-9, "slow near the follow distance");
		// A full cart (slots counted past 27 clamp to 27) is capped at 0.23, along the offset 3, 4.
		Vec3 full = HandcartMotion.pull(3, 4, 40);
		// The offset (3, 4) has length 5, so its unit direction is (0.6, 0.8); each component is
		// the capped speed 0.23 times that direction.
		assertEquals(0.23 * 0.6, full.x, 1e-9);
		assertEquals(0.23 * 0.8, full.z, 1e-9);
		// With a load of -5 treated as 0, distance 3 gives the same 0.28 that distance 6 gives.
		assertEquals(0.28, HandcartMotion.pull(0, 3, -5).z, 1e-9, "a negative load counts as empty");
	}

	@Test
	void handcartNeedsASturdyTopAnswersOnlyItsOwnerStopsAtALedgeAndComesLoose() {
		floor(-3);
		hold(VanillaUtilitiesModItems.FARMERS_HANDCART);
		set(new BlockPos(3, 64, -1), Blocks.OAK_SLAB);
		assertEquals(InteractionResult.FAIL, useOn(new BlockPos(3, 64, -1)), "a bottom slab's top is not sturdy");
		// Clicking the north side face is refused; the call below uses the helper's default face
		// and places the cart.
		assertEquals(InteractionResult.FAIL, useOn(new BlockPos(1, 63, 0), Direction.NORTH));
		useOn(new BlockPos(1, 63, 0));
		// Takes the first handcart found in a box around the placement spot.
		var cart = level.getEntitiesOfClass(FarmerHandcartEntity.class, new AABB(-2, 60, -2, 4, 68, 2)).getFirst();
		// A second registered player gives a non-owner whose interactions can be compared with the
		// owner's.
		var other = new ServerPlayer(server, level, "other");
		server.getPlayerList().placeNewPlayer(other);
		other.setPos(3.5, 64, 0.5);
		other.setShiftKeyDown(true);
		other.interactOn(cart, InteractionHand.MAIN_HAND, cart.position());
		assertEquals("Only the owner can pull this cart.", other.overlayMessages.getLast().getString());
		// The owner's sneak-click starts the pull, which is why the cart is no longer parked when
		// the other player tries to open it.
		sneak(true);
		click(cart);
		sneak(false);
		other.setShiftKeyDown(false);
		other.interactOn(cart, InteractionHand.MAIN_HAND, cart.position());
		assertEquals("Park the cart before opening it.", other.overlayMessages.getLast().getString());
		// The refusal leaves the other player's open menu as its own inventory menu.
		assertSame(other.inventoryMenu, other.containerMenu);
		// The floor ends at x = -3: the player walks on past it, the cart stops at the ledge.
		walk(-0.2, 35);
		// The cart halts within about a quarter block past the floor's edge and keeps y = 64, so
		// it neither falls nor keeps following.
		assertTrue(cart.getX() >= -3.53 && cart.getX() < -3.3, "cart at " + cart.getX());
		assertEquals(64, cart.getY());
		// Moving the player well past the 6-block tether makes the cart detach and park within one
		// tick.
		player.setPos(-10.5, 64, 0.5);
		tick(1);
		assertEquals("The cart came loose and is parked.", lastMessage());
		assertTrue(cart.parked());
	}

	@Test
	void panningFindsFollowTheBiomeProfileAndShallowFlow() {
		// Rolls run from 0 to 999 on NORMAL: values below 280 give flint, 280 gives iron, 349
		// still gives gold and 350 gives nothing.
		assertEquals(Find.FLINT, PanningFinds.roll(Profile.NORMAL, 279));
		assertEquals(Find.IRON, PanningFinds.roll(Profile.NORMAL, 280));
		assertEquals(Find.GOLD, PanningFinds.roll(Profile.NORMAL, 349));
		assertEquals(Find.NOTHING, PanningFinds.roll(Profile.NORMAL, 350));
		// BADLANDS still gives gold at 399, where NORMAL has already given nothing since 350.
		assertEquals(Find.GOLD, PanningFinds.roll(Profile.BADLANDS, 399));
		// A roll of 1000 is outside the accepted range and throws.
		assertThrows(IllegalArgumentException.class, () -> PanningFinds.roll(Profile.RIVER, 1000));
		var pos = new BlockPos(0, 64, 3);
		// The unmodified biome maps to NORMAL; river, badlands and jagged peaks then map to RIVER,
		// BADLANDS and MOUNTAIN.
		assertEquals(Profile.NORMAL, ProspectorsPanItem.profile(player, pos));
		for (var biome : List.of(Biomes.RIVER, Biomes.JAGGED_PEAKS, Biomes.BADLANDS)) {
			level.setBiome(pos, biome);
			assertEquals(biome == Biomes.RIVER ? Profile.RIVER : biome == Biomes.BADLANDS ? Profile.BADLANDS : Profile.MOUNTAIN, ProspectorsPanItem.profile(player, pos));
		}
		// Arguments are flowing, falling, depth, solid bed and open above, as the failure messages
		// show; depth 4 passes and 5 does not.
		assertTrue(PanningFinds.shallowFlow(true, false, 4, true, true));
		assertFalse(PanningFinds.shallowFlow(true, false, 5, true, true), "too deep");
		assertFalse(PanningFinds.shallowFlow(true, true, 4, true, true), "a waterfall");
		assertFalse(PanningFinds.shallowFlow(false, false, 4, true, true), "still water");
		assertFalse(PanningFinds.shallowFlow(true, false, 4, false, true), "no bed");
		assertFalse(PanningFinds.shallowFlow(true, false, 4, true, false), "covered");
	}

	@Test
	void panRefusesWithoutGravelOrShallowWaterAndCancelsWhenLookingAway() {
		stream();
		// Pitch 0.38 targets valid shallow water and pitch 0.27 targets a deeper spot.
		aim(0.38);
		var pan = hold(VanillaUtilitiesModItems.PROSPECTORS_PAN);
		use();
		// The gravel check comes first, so this message appears even while aiming at valid water.
		assertEquals("You need gravel to wash.", lastMessage());
		give(Items.GRAVEL, 2);
		aim(0.27);
		use();
		assertEquals("Aim at shallow flowing water over solid ground.", lastMessage(), "5 deep at (0, 64, 4)");
		// A refused wash never starts item use.
		assertFalse(player.isUsingItem());
		aim(0.38);
		use();
		tick(10);
		// Looking level partway through the wash cancels it, so no gravel is spent and the pan
		// takes no damage.
		player.setXRot(0);
		tick(30);
		assertEquals("Wash cancelled.", lastMessage());
		assertEquals(2, count(Items.GRAVEL));
		assertEquals(0, pan.getDamageValue());
	}

	@Test
	void trailRouteRecordsUntilAJumpOrAFullRoute() {
		var route = TrailRoute.start("minecraft:overworld", BlockPos.ZERO);
		// Recording the current position again returns the same route instance and adds no point.
		assertSame(route, route.record(BlockPos.ZERO));
		route = route.record(new BlockPos(32, 0, 0));
		assertEquals(2, route.points().size(), "a 32-block step is still recorded");
		// The step from x = 32 to x = 65 is 33 blocks, so the route pauses and keeps its two
		// points; record returns a new route instead of changing this one.
		var jumped = route.record(new BlockPos(65, 0, 0));
		assertEquals(TrailRoute.Mode.PAUSED, jumped.mode());
		assertEquals(route.points(), jumped.points());
		// One-block steps continue until recording stops, which happens only when the route is
		// full.
		for (int x = 33; route.mode() == TrailRoute.Mode.RECORDING; x++)
			route = route.record(new BlockPos(x, 0, 0));
		assertEquals(TrailRoute.CAPACITY, route.points().size());
		assertEquals(TrailRoute.CAPACITY - 1, route.cursor());
		// Toggling a full route starts the return, and toggling again pauses it.
		assertEquals(TrailRoute.Mode.RETURNING, route.toggle().mode());
		assertEquals(TrailRoute.Mode.PAUSED, route.toggle().toggle().mode());
	}

	@Test
	void trailRouteFollowsBackAndDecodesOnlyValidTags() {
		// A one-block difference on every axis counts as reached; two blocks on a single axis does
		// not.
		assertTrue(TrailRoute.reached(new BlockPos(1, 1, 1), BlockPos.ZERO));
		assertFalse(TrailRoute.reached(new BlockPos(2, 0, 0), BlockPos.ZERO));
		assertFalse(TrailRoute.reached(new BlockPos(0, 2, 0), BlockPos.ZERO));
		var route = new TrailRoute("minecraft:overworld", List.of(BlockPos.ZERO, new BlockPos(3, 0, 0), new BlockPos(5, 0, 0), new BlockPos(6, 0, 0)),
				TrailRoute.Mode.RETURNING, 3);
		// From cursor 3 at (5, 0, 0), points (6, 0, 0) and (5, 0, 0) are both within reach, and
		// (3, 0, 0) is two away, so the cursor stops at 1.
		assertEquals(1, route.advance(new BlockPos(5, 0, 0)).cursor(), "every reached point in a row is passed");
		assertEquals(3, route.advance(new BlockPos(9, 0, 0)).cursor());
		// At (4, 0, 0) point (3, 0, 0) is passed, leaving cursor 0; at (1, 0, 0) the start is
		// reached and the route finishes.
		var done = route.advance(new BlockPos(5, 0, 0)).advance(new BlockPos(4, 0, 0)).advance(new BlockPos(1, 0, 0));
		assertEquals(TrailRoute.Mode.FINISHED, done.mode());
		assertSame(done, done.toggle());
		assertEquals(route, TrailRoute.decode(route.encode()).orElseThrow());
		CompoundTag bad = route.encode();
		// Cursor 4 is out of range for four points.
		bad.putInt("cursor", 4);
		assertTrue(TrailRoute.decode(bad).isEmpty());
		bad = route.encode();
		bad.putString("mode", "FLYING");
		assertTrue(TrailRoute.decode(bad).isEmpty());
		bad = route.encode();
		// An empty point list is rejected even with cursor 0.
		bad.putLongArray("points", new long[0]);
		bad.putInt("cursor", 0);
		assertTrue(TrailRoute.decode(bad).isEmpty());
	}

	@Test
	void trailCompassTracksTheMainHandRestartsAndPausesInAnotherDimension() {
		var off = hold(VanillaUtilitiesModItems.TRAIL_COMPASS);
		use();
		// The first compass is started, then moved to the off hand while a second compass fills
		// the main hand.
		player.setItemInHand(InteractionHand.OFF_HAND, off);
		var main = hold(VanillaUtilitiesModItems.TRAIL_COMPASS);
		tick(10);
		use();
		for (int i = 0; i < 3; i++)
			walk(0.1, 10);
		// The main compass holds its start point plus one point per 10-tick walk.
		assertEquals(4, TrailCompassItem.route(main).orElseThrow().points().size());
		assertEquals(1, TrailCompassItem.route(off).orElseThrow().points().size(), "the main hand's compass records");
		hold(ItemStack.EMPTY);
		walk(0.1, 10);
		assertEquals(2, TrailCompassItem.route(off).orElseThrow().points().size(), "alone in the off hand it records");
		hold(main);
		// Restarting needs two sneak-uses within 5 seconds, and the 10 ticks here are half a
		// second.
		sneak(true);
		use();
		assertEquals("Sneak-use again within 5s to erase the trail and start a new one.", lastMessage());
		tick(10);
		use();
		sneak(false);
		assertEquals("Trail started.", lastMessage());
		// The new trail begins at the player's current position.
		assertEquals(List.of(new BlockPos(4, 64, 0)), TrailCompassItem.route(main).orElseThrow().points());
		player.teleportTo(server.getLevel(Level.NETHER), 0.5, 64, 0.5, Set.<Relative>of(), 0, 0, false);
		walk(0.1, 10);
		assertEquals("This trail was recorded in minecraft:overworld.", lastMessage());
		assertEquals(TrailRoute.Mode.PAUSED, TrailCompassItem.route(main).orElseThrow().mode());
		// Back in the recording dimension the trail stays paused and reports its checkpoint count.
		player.teleportTo(level, 6.5, 64, 0.5, Set.<Relative>of(), 0, 0, false);
		walk(0.1, 10);
		assertEquals("Paused at 1 checkpoints", lastMessage());
	}

	@Test
	void salvageBenchTellsWhyItRefusesAndLetsAPreviewExpire() {
		var bench = new BlockPos(2, 64, 0);
		set(bench, SalvageBlocks.BENCH);
		hold(ItemStack.EMPTY);
		// Each click hits the bench's west face, the side facing the player.
		useOn(bench, Direction.WEST);
		assertEquals("Hold equipment to salvage in your main hand.", lastMessage());
		hold(VanillaUtilitiesModItems.PROSPECTORS_PAN);
		useOn(bench, Direction.WEST);
		assertEquals("This item can't be salvaged.", lastMessage());
		var pick = hold(Items.IRON_PICKAXE);
		// The iron pickaxe breaks at 250 damage, so 249 leaves too little wear margin for any
		// return.
		pick.setDamageValue(249);
		useOn(bench, Direction.WEST);
		assertEquals("Too worn to return any materials.", lastMessage());
		pick.setDamageValue(0);
		useOn(bench, Direction.WEST);
		assertEquals("Iron Pickaxe gives 13 x Iron Nugget. Sneak-use within 5s to salvage.", lastMessage());
		// 101 ticks is just past the 5-second window of 100 ticks, so the sneak-use that follows
		// only previews again.
		tick(101);
		sneak(true);
		useOn(bench, Direction.WEST);
		assertSame(pick, player.getMainHandItem(), "an expired preview only previews again");
		assertTrue(lastMessage().startsWith("Iron Pickaxe gives 13"));
	}

	@Test
	void salvageReturnsScaleWithWearAndFollowTheTier() {
		// An undamaged 27-unit item with 250 durability returns 13.
		assertEquals(13, SalvageRules.recoveredUnits(27, 250, -5), "damage below 0 counts as none");
		assertEquals(0, SalvageRules.recoveredUnits(27, 250, 300));
		// A maximum damage of 0 returns nothing.
		assertEquals(0, SalvageRules.recoveredUnits(9, 0, 0));
		// Inputs near Integer.MAX_VALUE still give half, so the scaling must not overflow int
		// arithmetic.
		assertEquals(1_000_000_000, SalvageRules.recoveredUnits(2_000_000_000, 2_000_000_000, 0), "no overflow");
		var hammer = SalvageRules.rules().get(VanillaUtilitiesModItems.MINING_HAMMER);
		assertEquals(new SalvageRules.Rule(Items.IRON_NUGGET, 54), hammer, "the iron hammer has no tier prefix");
		assertEquals(new SalvageRules.Rule(Items.NETHERITE_SCRAP, 4), SalvageRules.rules().get(Items.NETHERITE_PICKAXE));
		assertEquals(new SalvageRules.Rule(Items.COBBLESTONE, 3), SalvageRules.rules().get(Items.STONE_PICKAXE));
		// A stack of two gets no quote.
		assertTrue(SalvageRules.quote(new ItemStack(Items.IRON_SWORD, 2)).isEmpty(), "only a single item is quoted");
	}

	@Test
	void guidePagesWrapAtNineteenCharactersAndTwelveLines() {
		var pages = UtilityGuideItem.content().pages();
		List<String> headings = new ArrayList<>();
		List<List<String>> bodies = new ArrayList<>();
		for (var page : pages) {
			// Each page splits at its first blank line into a heading and body lines.
			String[] parts = page.raw().getString().split("\n\n", 2);
			headings.add(parts[0]);
			bodies.add(List.of(parts[1].split("\n")));
		}
		int spills = 0;
		for (int i = 0; i < pages.size(); i++) {
			var lines = bodies.get(i);
			assertTrue(lines.size() <= 12, headings.get(i));
			for (String line : lines)
				assertTrue(line.length() <= 19 || !line.contains(" "), line);
			// Each line is full: its next word would not have fitted, also across a spilled page.
			List<String> run = new ArrayList<>(lines);
			// A following page with the same heading continues this chapter, so its first line
			// joins the run.
			if (i + 1 < pages.size() && headings.get(i + 1).equals(headings.get(i))) {
				assertEquals(12, lines.size(), "only a full page spills");
				run.add(bodies.get(i + 1).getFirst());
				spills++;
			}
			for (int j = 0; j + 1 < run.size(); j++)
				assertTrue(run.get(j).length() + 1 + run.get(j + 1).split(" ")[0].length() > 19, run.get(j) + " | " + run.get(j + 1));
		}
		assertTrue(spills > 0, "some chapter spills onto a second page");
		assertEquals("UtilityCraft Guide", headings.getFirst());
	}
}
