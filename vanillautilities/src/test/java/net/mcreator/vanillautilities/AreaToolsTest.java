package net.mcreator.vanillautilities;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.vanillautilities.init.VanillaUtilitiesModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LadderBlock;

import org.junit.jupiter.api.Test;

/** Excavator shovels, mining hammers, ladder runs, timber felling and vein mining, as a player uses them. */
class AreaToolsTest extends GameTest {
	/** How many of the item lie in the world as dropped items. */
	int dropped(Block block) {
		Item item = block.asItem();
		return level.entities.stream().filter(e -> e instanceof ItemEntity i && i.getItem().is(item)).mapToInt(e -> ((ItemEntity) e).getItem().getCount()).sum();
	}

	@Test
	void excavatorShovelDigsTheFloorPlaneUntilItBreaks() {
		player.setXRot(90); // looking straight down: the horizontal plane
		BlockPos c = new BlockPos(0, 62, 3);
		for (int x = -1; x <= 1; x++)
			for (int z = -1; z <= 1; z++)
				set(c.offset(x, 0, z), Blocks.DIRT);
		set(c.offset(1, 0, 1), Blocks.STONE); // no shovel block: skipped
		set(c.below(), Blocks.DIRT); // outside the plane
		ItemStack shovel = hold(VanillaUtilitiesModItems.WOODEN_EXCAVATOR_SHOVEL);
		shovel.setDamageValue(shovel.getMaxDamage() - 5); // wear for five blocks left
		assertTrue(mine(c));
		// The centre and four more, one wear each, then the shovel breaks and the rest stays.
		assertTrue(player.getMainHandItem().isEmpty());
		assertEquals(5, dropped(Blocks.DIRT));
		int left = 0;
		for (int x = -1; x <= 1; x++)
			for (int z = -1; z <= 1; z++)
				if (at(c.offset(x, 0, z)).is(Blocks.DIRT)) left++;
		assertEquals(3, left);
		assertTrue(at(c.offset(1, 0, 1)).is(Blocks.STONE));
		assertTrue(at(c.below()).is(Blocks.DIRT));
	}

	@Test
	void miningHammerMinesThePlaneAcrossTheLook() {
		player.setYRot(-90); // facing east, level: the north-south upright plane
		BlockPos c = new BlockPos(3, 64, 0);
		for (int x = -1; x <= 1; x++)
			for (int y = -1; y <= 1; y++)
				for (int z = -1; z <= 1; z++)
					set(c.offset(x, y, z), Blocks.STONE);
		set(c.offset(0, 1, 1), Blocks.IRON_ORE); // a wooden tier cannot drop it: skipped
		ItemStack hammer = hold(VanillaUtilitiesModItems.WOODEN_MINING_HAMMER);
		assertTrue(mine(c));
		for (int x = -1; x <= 1; x++)
			for (int y = -1; y <= 1; y++)
				for (int z = -1; z <= 1; z++) {
					BlockPos p = c.offset(x, y, z);
					assertEquals(x == 0 && !p.equals(c.offset(0, 1, 1)), at(p).isAir(), p.toString());
				}
		assertEquals(8, dropped(Blocks.COBBLESTONE));
		assertEquals(8, hammer.getDamageValue());
	}

	@Test
	void laddersRunDownAWall() {
		for (int y = 60; y <= 64; y++)
			set(new BlockPos(2, y, 0), Blocks.STONE); // the wall
		set(new BlockPos(1, 59, 0), Blocks.STONE); // the floor ends the run
		player.setXRot(30); // looking down at the wall's side
		hold(new ItemStack(Items.LADDER, 10));
		useOn(new BlockPos(2, 64, 0), Direction.WEST);
		for (int y = 60; y <= 64; y++) {
			var s = at(new BlockPos(1, y, 0));
			assertTrue(s.is(Blocks.LADDER) && s.getValue(LadderBlock.FACING) == Direction.WEST, "y " + y);
		}
		assertEquals(5, count(Items.LADDER));
		assertEquals("Placed 5 ladders down.", lastMessage());
	}

	@Test
	void sneakMiningATreeWithAnAxeFellsIt() {
		BlockPos base = tree(0, false);
		set(base.offset(1, 4, 0), Blocks.OAK_LOG); // a branch
		sneak(true);
		// A pickaxe is the wrong tool: only the mined log breaks.
		hold(Items.IRON_PICKAXE);
		mine(base);
		assertTrue(at(base.above()).is(Blocks.OAK_LOG));
		set(base, Blocks.OAK_LOG);
		ItemStack axe = hold(Items.IRON_AXE);
		mine(base);
		for (int y = 0; y < 6; y++)
			assertTrue(at(base.above(y)).isAir());
		assertTrue(at(base.offset(1, 4, 0)).isAir());
		assertTrue(at(base.above(6)).is(Blocks.OAK_LEAVES));
		assertEquals(8, dropped(Blocks.OAK_LOG));
		assertEquals(7, axe.getDamageValue());
	}

	@Test
	void sneakMiningAnOreMinesItsVein() {
		BlockPos o = new BlockPos(0, 60, 3);
		for (BlockPos p : new BlockPos[] { o, o.offset(2, 0, 0), o.above(), o.below(), o.offset(1, 1, 1) })
			set(p, Blocks.IRON_ORE);
		set(o.offset(1, 0, 0), Blocks.DEEPSLATE_IRON_ORE); // same family
		set(o.offset(-1, 0, 0), Blocks.COAL_ORE); // another family
		ItemStack pick = hold(Items.STONE_PICKAXE);
		mine(o.below()); // standing: one ore only
		assertTrue(at(o).is(Blocks.IRON_ORE));
		sneak(true);
		mine(o);
		for (BlockPos p : new BlockPos[] { o, o.offset(1, 0, 0), o.offset(2, 0, 0), o.above() })
			assertTrue(at(p).isAir(), p.toString());
		assertTrue(at(o.offset(-1, 0, 0)).is(Blocks.COAL_ORE));
		assertTrue(at(o.offset(1, 1, 1)).is(Blocks.IRON_ORE)); // only touches at an edge
		assertEquals(4, dropped(Blocks.IRON_ORE));
		assertEquals(1, dropped(Blocks.DEEPSLATE_IRON_ORE));
		assertEquals(5, pick.getDamageValue());
	}

	@Test
	void areaFellingAndVeinsNeedTheirBlockToolAndSneaking() {
		hold(Items.IRON_AXE);
		BlockPos standing = tree(0, false), built = tree(5, true);
		mine(standing); // not sneaking
		sneak(true);
		mine(built); // a player-built tree: its leaves are persistent
		assertTrue(at(standing.above()).is(Blocks.OAK_LOG) && at(built.above()).is(Blocks.OAK_LOG));
		BlockPos o = new BlockPos(0, 60, -3);
		set(o, Blocks.IRON_ORE);
		set(o.above(), Blocks.IRON_ORE);
		hold(Items.WOODEN_PICKAXE); // cannot drop iron
		mine(o);
		assertTrue(at(o.above()).is(Blocks.IRON_ORE));
		// A hammer is no vein pickaxe: it mines its plane, and the ore ahead in the look stays.
		player.setYRot(-90);
		set(o.offset(1, 1, 0), Blocks.IRON_ORE);
		hold(VanillaUtilitiesModItems.MINING_HAMMER);
		mine(o.above());
		assertTrue(at(o.offset(1, 1, 0)).is(Blocks.IRON_ORE));
		// An excavator shovel digs no plane around a block that is no shovel block.
		player.setXRot(90);
		BlockPos s = new BlockPos(0, 62, 8);
		set(s, Blocks.STONE);
		set(s.offset(1, 0, 0), Blocks.DIRT);
		hold(VanillaUtilitiesModItems.IRON_EXCAVATOR_SHOVEL);
		mine(s);
		assertTrue(at(s.offset(1, 0, 0)).is(Blocks.DIRT));
	}
}
