/*
 * Drives the copper blocks, the mortar trowel and the rope winch through a level the way a player
 * would, using the placing, holding, ticking and query helpers of GameTest. Each test builds its
 * own small scene of blocks, makes right-clicks and sneaks, advances the level by a fixed number
 * of ticks, and then checks block states, redstone signal, recorded sounds, inventory counts and
 * chat messages. The tick counts are part of what is tested: they fix how soon a block must react,
 * so changing them changes what the assertions mean.
 */
package net.mcreator.vanillautilities;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.vanillautilities.block.CopperAlarmBellBlock;
import net.mcreator.vanillautilities.block.CopperPipeBlock;
import net.mcreator.vanillautilities.block.CopperSprinklerBlock;
import net.mcreator.vanillautilities.block.SiphonTankBlock;
import net.mcreator.vanillautilities.init.ChuteBlocks;
import net.mcreator.vanillautilities.init.MortarBlocks;
import net.mcreator.vanillautilities.init.SiphonBlocks;
import net.mcreator.vanillautilities.init.VanillaUtilitiesModItems;
import net.mcreator.vanillautilities.init.WinchBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.junit.jupiter.api.Test;

/** The copper blocks, the mortar trowel and the rope winch, each as a player works them. */
class CopperBlocksTest extends GameTest {
	/** Places the held block item against the given face, as a player does. */
	void place(Item item, BlockPos against, Direction face) {
		// Holding comes first because the use is made with whatever is in the main hand; the face
		// picks the side of the neighbour, so UP against vane.below() puts the new block at vane.
		hold(item);
		useOn(against, face);
	}

	/**
	 * Counts the bell sounds recorded in the level so far, which is how the alarm test tells one
	 * ring from one ring per tick.
	 */
	long bells() {
		return level.sounds.stream().filter(s -> s.sound() == SoundEvents.BELL_BLOCK).count();
	}

	/**
	 * Sums the counts of every slot holding the item, so stacks split over several slots add
	 * together; a container without the item gives 0.
	 */
	int stored(Container c, Item item) {
		int n = 0;
		for (int i = 0; i < c.getContainerSize(); i++)
			n += c.getItem(i).is(item) ? c.getItem(i).getCount() : 0;
		return n;
	}

	@Test
	void weatherVaneFollowsTheSkyAboveIt() {
		// beside is the east neighbour the vane's redstone output is read from; the vane stands on
		// stone at y 63.
		BlockPos vane = new BlockPos(1, 64, 1), beside = vane.relative(Direction.EAST);
		set(vane.below(), Blocks.STONE);
		place(VanillaUtilitiesModItems.COPPER_WEATHER_VANE, vane.below(), Direction.UP);
		tick(2);
		assertEquals(0, level.getBestNeighborSignal(beside), "clear sky");
		level.raining = true;
		tick(20);
		// Rain alone gives 7 and thunder raises it to 15, yet a block three above the vane brings
		// it back to 0 while both weather flags stay set, so the sky above the vane matters, not
		// only the weather.
		assertEquals(7, level.getBestNeighborSignal(beside));
		level.thundering = true;
		tick(20);
		assertEquals(15, level.getBestNeighborSignal(beside));
		set(vane.above(3), Blocks.STONE);
		tick(20);
		assertEquals(0, level.getBestNeighborSignal(beside), "roofed over");
	}

	@Test
	void mortarTrowelSecuresSandAndScrapesItLoose() {
		// Stone lies directly under the sand and again four blocks down, so once the support is
		// removed and the mortar scraped off, the sand falls onto the lower stone and rests at
		// sand.below(3).
		BlockPos sand = new BlockPos(1, 64, 1);
		set(sand.below(4), Blocks.STONE);
		set(sand.below(), Blocks.STONE);
		set(sand, Blocks.SAND);
		var trowel = hold(VanillaUtilitiesModItems.MORTAR_TROWEL);
		give(Items.CLAY_BALL, 2);
		// Mortaring costs one of the two clay balls and swaps the sand for its mortared variant.
		useOn(sand);
		assertSame(MortarBlocks.SAND, at(sand).getBlock());
		assertEquals(1, count(Items.CLAY_BALL));
		set(sand.below(), Blocks.AIR);
		tick(5);
		assertSame(MortarBlocks.SAND, at(sand).getBlock(), "mortared sand hangs in the air");
		sneak(true);
		// Sneak-use scrapes the mortar off; the sand drops three blocks within three ticks and no
		// clay is given back, so the count stays 1.
		useOn(sand);
		tick(3);
		assertTrue(at(sand).isAir() && at(sand.below(3)).is(Blocks.SAND), "scraped sand falls");
		assertEquals(1, count(Items.CLAY_BALL));
		// Each of the two uses wears the trowel one point, giving 2.
		assertEquals(2, trowel.getDamageValue());
	}

	@Test
	void alarmBellRingsOnceForAMonsterInRange() {
		BlockPos bell = new BlockPos(1, 64, 1);
		set(bell.below(), Blocks.STONE);
		place(VanillaUtilitiesModItems.COPPER_ALARM_BELL, bell.below(), Direction.UP);
		var zombie = new Zombie(EntityType.ZOMBIE, level);
		zombie.setNoGravity(true);
		// The zombie floats at x 13.5, 12 blocks east of the bell at x 1.5: outside the starting
		// range of 8 but inside 16; no gravity keeps it at that height.
		zombie.setPos(13.5, 64, 1.5);
		level.addFreshEntity(zombie);
		tick(21);
		assertFalse(at(bell).getValue(CopperAlarmBellBlock.ACTIVE), "12 blocks off, range 8");
		hold(ItemStack.EMPTY);
		// An empty-handed use steps the range from 8 to 16, as the message shows, and the same
		// zombie is then caught.
		useOn(bell);
		assertEquals("Alarm range: 16 blocks | Audible", lastMessage());
		tick(20);
		assertEquals(15, level.getBestNeighborSignal(bell.relative(Direction.EAST)));
		tick(40);
		// Sixty ticks of unbroken detection still give a single bell sound, so the bell rings only
		// when detection begins.
		assertEquals(1, bells(), "rings once");
		sneak(true);
		// Sneak-use switches to quiet without changing the range.
		useOn(bell);
		assertEquals("Alarm range: 16 blocks | Quiet", lastMessage());
		zombie.discard();
		// Removing the zombie lets the bell drop back to no signal, so the next monster is a fresh
		// detection.
		tick(21);
		assertEquals(0, level.getBestNeighborSignal(bell.relative(Direction.EAST)));
		var second = new Zombie(EntityType.ZOMBIE, level);
		second.setNoGravity(true);
		second.setPos(5.5, 64, 1.5);
		level.addFreshEntity(second);
		tick(21);
		assertTrue(at(bell).getValue(CopperAlarmBellBlock.ACTIVE));
		// The second zombie, 4 blocks away, makes the bell active again, but in quiet mode the
		// sound count stays at 1.
		assertEquals(1, bells(), "quiet");
	}

	@Test
	void itemChuteMovesFilteredItemsDownAndPausesOnRedstone() {
		// The barrel is two below top, so the two chutes fill y 63 and y 64 between the barrel and
		// the chest that goes above top.
		BlockPos barrel = new BlockPos(1, 62, 1), top = new BlockPos(1, 64, 1);
		set(barrel, Blocks.BARREL);
		// Sneaking makes the use on the barrel place a block instead of opening it, as in vanilla.
		sneak(true);
		place(VanillaUtilitiesModItems.COPPER_ITEM_CHUTE, barrel, Direction.UP);
		place(VanillaUtilitiesModItems.COPPER_ITEM_CHUTE, top.below(), Direction.UP);
		sneak(false);
		assertTrue(at(top).is(ChuteBlocks.CHUTE));
		set(top.above(), Blocks.CHEST);
		var chest = (Container) level.getBlockEntity(top.above());
		chest.setItem(0, new ItemStack(Items.COBBLESTONE, 2));
		chest.setItem(1, new ItemStack(Items.DIAMOND, 2));
		hold(Items.DIAMOND);
		// Using a held diamond on the chute's side sets it as the filter, matched on exact item
		// data per the message.
		useOn(top, Direction.NORTH);
		assertEquals("Chute filter: Diamond (exact item data)", lastMessage());
		tick(20);
		var out = (Container) level.getBlockEntity(barrel);
		// Within 20 ticks both diamonds reach the barrel while the cobblestone stays in the chest.
		assertEquals(2, stored(out, Items.DIAMOND));
		assertEquals(0, stored(out, Items.COBBLESTONE), "filtered out");
		hold(ItemStack.EMPTY);
		sneak(true);
		// An empty-handed sneak-use clears the filter back to any item.
		useOn(top, Direction.NORTH);
		assertEquals("Chute: any item. Redstone pauses transfer.", lastMessage());
		set(top.relative(Direction.EAST), Blocks.REDSTONE_BLOCK);
		tick(20);
		assertEquals(0, stored(out, Items.COBBLESTONE), "paused");
		set(top.relative(Direction.EAST), Blocks.AIR);
		tick(10);
		// Ten ticks after the redstone block goes, exactly one cobblestone has moved and one is
		// left in the chest, pinning the rate at one item per 10 ticks.
		assertEquals(1, stored(out, Items.COBBLESTONE), "one item per 10 ticks");
		assertEquals(1, stored(chest, Items.COBBLESTONE));
	}

	@Test
	void siphonTankPassesWaterToASprinklerAndALowerTank() {
		// The tank at y 65 sits above both receivers at y 63, the sprinkler to the east and the
		// lower tank to the west, each next to the pipe below the tank.
		BlockPos tank = new BlockPos(1, 65, 1), sprinkler = new BlockPos(2, 63, 1), lower = new BlockPos(0, 63, 1);
		set(tank, SiphonBlocks.TANK);
		// Against the tank with face DOWN the first pipe lands at y 64; against that pipe the
		// second lands at y 63, between the two receivers.
		place(VanillaUtilitiesModItems.COPPER_PIPE, tank, Direction.DOWN);
		place(VanillaUtilitiesModItems.COPPER_PIPE, tank.below(), Direction.DOWN);
		assertTrue(at(tank.below()).getValue(CopperPipeBlock.CONNECTIONS.get(Direction.UP)), "the pipe joins the tank");
		set(sprinkler, SiphonBlocks.SPRINKLER);
		set(lower, SiphonBlocks.TANK);
		// near is farmland one block east of the sprinkler and one lower; far at x 7 is five
		// blocks from the sprinkler at x 2, beyond the square it waters.
		BlockPos near = sprinkler.relative(Direction.EAST).below(), far = new BlockPos(7, 62, 1);
		set(near, Blocks.FARMLAND);
		set(far, Blocks.FARMLAND);
		hold(Items.WATER_BUCKET);
		// The first bucket fills the tank, the second leaves an empty bucket in hand, that empty
		// bucket scoops one back, and the refill brings the tank to 2, so both filling and
		// scooping are covered.
		useOn(tank);
		hold(Items.WATER_BUCKET);
		useOn(tank);
		assertTrue(player.getMainHandItem().is(Items.BUCKET));
		useOn(tank);
		assertTrue(player.getMainHandItem().is(Items.WATER_BUCKET), "scooped");
		useOn(tank);
		assertEquals(2, at(tank).getValue(SiphonTankBlock.BUCKETS));
		hold(ItemStack.EMPTY);
		useOn(tank);
		assertEquals("Water: 2 buckets, valve open", lastMessage());
		// A tank holding water cannot be mined in survival.
		assertFalse(mine(tank), "holds water");
		tick(20);
		assertTrue(at(sprinkler).getValue(CopperSprinklerBlock.FILLED));
		tick(20);
		// Forty ticks after opening, the sprinkler was filled first, then the lower tank holds 1
		// and the source holds none.
		assertEquals(1, at(lower).getValue(SiphonTankBlock.BUCKETS));
		assertEquals(0, at(tank).getValue(SiphonTankBlock.BUCKETS));
		tick(160);
		// After 160 more ticks the near farmland is fully moist at 7, the far one still dry, and
		// the sprinkler has used its water.
		assertEquals(7, at(near).getValue(BlockStateProperties.MOISTURE));
		assertEquals(0, at(far).getValue(BlockStateProperties.MOISTURE), "5 blocks off");
		assertFalse(at(sprinkler).getValue(CopperSprinklerBlock.FILLED));
		assertTrue(mine(tank), "empty");
	}

	@Test
	void ropeWinchLowersAndRaisesItsPlatformWithTheRider() {
		// The winch hangs at y 66 off the west face of a stone block, and placing it puts a
		// platform straight below.
		BlockPos winch = new BlockPos(1, 66, 1);
		set(winch.relative(Direction.EAST), Blocks.STONE);
		place(VanillaUtilitiesModItems.ROPE_WINCH, winch.relative(Direction.EAST), Direction.WEST);
		assertTrue(at(winch.below()).is(WinchBlocks.PLATFORM));
		hold(VanillaUtilitiesModItems.WINCH_CRANK);
		useOn(winch);
		assertEquals("Crank linked to the winch.", lastMessage());
		give(Items.STRING, 4);
		// Each crank use lowers the platform one step and costs one string; the 7-tick wait spaces
		// the uses apart.
		for (int i = 0; i < 3; i++) {
			tick(7);
			use();
		}
		assertEquals("Platform depth: 3", lastMessage());
		// The platform starts at below(1) at depth 0, so depth 3 puts it at below(4), y 62, with
		// rope above it, having used three of the four strings.
		assertTrue(at(winch.below(3)).is(WinchBlocks.ROPE) && at(winch.below(4)).is(WinchBlocks.PLATFORM));
		assertEquals(1, count(Items.STRING));
		player.setPos(1.5, 63, 1.5);
		sneak(true);
		tick(7);
		// Sneak-use raises one step, gives one string back, and lifts the player standing on the
		// platform from 63 to 64.
		use();
		assertEquals("Platform depth: 2", lastMessage());
		assertEquals(64, player.getY(), "the rider rises with the platform");
		assertTrue(at(winch.below(3)).is(WinchBlocks.PLATFORM) && at(winch.below(4)).isAir());
		assertEquals(2, count(Items.STRING));
		player.setPos(0.5, 64, 0.5);
		hold(ItemStack.EMPTY);
		// Mining the winch clears the rope and platform below it, and the two strings still out
		// drop together as one item entity of count 2.
		assertTrue(mine(winch));
		for (int i = 1; i <= 3; i++)
			assertTrue(at(winch.below(i)).isAir());
		assertEquals(2, level.getEntitiesOfClass(ItemEntity.class, new net.minecraft.world.phys.AABB(winch).inflate(2), e -> e.getItem().is(Items.STRING)).getFirst().getItem().getCount());
	}
}
