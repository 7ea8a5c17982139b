/*
 * Runs each utility item through the steps a player takes, using UtilityGame's entity clicks,
 * tick-by-tick walking, a stone floor, a water channel and aiming. The handcart test goes from
 * placing through menu use, pulling, parking, save and reload to breaking; the others cover the
 * prospector's pan, the utility guide, the trail compass and the salvage bench. Results are read
 * from inventories, entity state and the newest overlay message.
 */
package net.mcreator.vanillautilities;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.vanillautilities.entity.FarmerHandcartEntity;
import net.mcreator.vanillautilities.init.SalvageBlocks;
import net.mcreator.vanillautilities.init.VanillaUtilitiesModItems;
import net.mcreator.vanillautilities.item.UtilityGuideItem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

/** The utility jobs, each as a player does it. */
class UtilityItemsTest extends UtilityGame {
	@Test
	void handcartIsPlacedOpenedPulledParkedSavedAndBroken() {
		// Floor from x -8 to 3 so the cart has ground along the whole walk west.
		floor(-8);
		hold(VanillaUtilitiesModItems.FARMERS_HANDCART);
		// Placing spends the held cart item, leaving the hand empty.
		useOn(new BlockPos(1, 63, 0));
		assertEquals("Handcart placed.", lastMessage());
		assertTrue(player.getMainHandItem().isEmpty());
		var cart = level.getEntitiesOfClass(FarmerHandcartEntity.class, new AABB(-2, 60, -2, 4, 68, 2)).getFirst();

		click(cart);
		// A plain click opens a 27-slot chest menu on the cart's storage.
		var menu = assertInstanceOf(ChestMenu.class, player.containerMenu);
		assertEquals(27, menu.getContainer().getContainerSize());
		// Carrying 5 wheat and clicking slot 0 drops it there, as a player's pick-up click does.
		menu.setCarried(new ItemStack(Items.WHEAT, 5));
		menu.clicked(0, 0, ClickType.PICKUP, player);
		player.closeContainer();

		// A sneak-click switches the cart to pulling.
		sneak(true);
		click(cart);
		assertEquals("Pulling the cart.", lastMessage());
		sneak(false);
		// 30 ticks at -0.2 move the player from 0.5 to -5.5; the 20 still ticks let the cart
		// settle.
		walk(-0.2, 30);
		walk(0, 20);
		// The player walked to x = -5.5; the cart followed west and stopped 1.6 behind.
		assertEquals(-3.9, cart.getX(), 0.02);
		// A second sneak-click parks the cart, so the walk east after it leaves the cart at -3.9.
		sneak(true);
		click(cart);
		assertEquals("Cart parked.", lastMessage());
		walk(0.1, 10);
		assertEquals(-3.9, cart.getX(), 0.02);

		// One hit, then the chunk is saved, unloaded and loaded again.
		player.attack(cart);
		var saved = new ValueOutput();
		cart.save(saved);
		// Removed as a chunk unload would, then rebuilt from the saved data with the load spawn
		// reason.
		cart.remove(Entity.RemovalReason.UNLOADED_TO_CHUNK);
		tick(1);
		var loaded = (FarmerHandcartEntity) EntityType.create(new ValueInput(saved.buildResult()), level, EntitySpawnReason.LOAD).orElseThrow();
		level.addFreshEntity(loaded);
		// The wheat and the owner survive the save and load.
		assertTrue(loaded.storage.getItem(0).is(Items.WHEAT) && loaded.storage.getItem(0).getCount() == 5);
		assertTrue(loaded.belongsTo(player));
		// Seven hits in all leave the cart standing; the eighth breaks it.
		for (int i = 0; i < 6; i++)
			player.attack(loaded);
		assertTrue(loaded.isAlive(), "8 health less the hit before saving");
		player.attack(loaded);
		assertFalse(loaded.isAlive());
		// Sorted strings, so the check does not depend on entity order.
		var drops = level.getEntitiesOfClass(ItemEntity.class, new AABB(-8, 60, -3, 4, 68, 3)).stream().map(e -> e.getItem().toString()).sorted().toList();
		// Breaking drops the cart item and the stored wheat.
		assertEquals(java.util.List.of("1 vanilla_utilities:farmers_handcart", "5 minecraft:wheat"), drops);
	}

	@Test
	void prospectorsPanWashesGravelForABiomeFind() {
		// By UtilityGame's aim, slope 0.38 looks onto the water 4 deep at (0, 64, 3), where the
		// biome is set.
		stream();
		aim(0.38);
		level.setBiome(new BlockPos(0, 64, 3), Biomes.BADLANDS);
		var pan = hold(VanillaUtilitiesModItems.PROSPECTORS_PAN);
		give(Items.GRAVEL, 40);
		// Most washes find nothing: wash until one finds something, each held for its 40 ticks.
		int washes = 0;
		// Washes repeat until anything is found, capped at the 40 gravel given.
		while (count(Items.FLINT) + count(Items.IRON_NUGGET) + count(Items.GOLD_NUGGET) == 0 && washes < 40) {
			assertEquals(InteractionResult.CONSUME, use());
			assertEquals("Washing gravel...", lastMessage());
			// After 39 ticks the wash has not finished, so no gravel is spent yet.
			tick(39);
			assertEquals(40 - washes, count(Items.GRAVEL), "nothing is spent before the 40th tick");
			// The 40th tick spends one gravel and one point of the pan's durability.
			tick(1);
			washes++;
			assertEquals(40 - washes, count(Items.GRAVEL));
			assertEquals(washes, pan.getDamageValue());
			if (count(Items.FLINT) + count(Items.IRON_NUGGET) + count(Items.GOLD_NUGGET) == 0)
				assertEquals("The wash found nothing.", lastMessage());
			// A pause between washes before the next use.
			tick(10);
		}
		var find = count(Items.FLINT) > 0 ? "Flint" : count(Items.IRON_NUGGET) > 0 ? "Iron Nugget" : "Gold Nugget";
		assertEquals("Found " + find + "!", lastMessage());
		// One wash finds exactly one item.
		assertEquals(1, count(Items.FLINT) + count(Items.IRON_NUGGET) + count(Items.GOLD_NUGGET));
	}

	@Test
	void utilityGuideIsAWrittenBookOfTheGuidePages() {
		var guide = hold(VanillaUtilitiesModItems.UTILITY_GUIDE);
		// Using the guide consumes the action and writes the guide's pages onto the held stack.
		assertTrue(use().consumesAction());
		assertEquals(UtilityGuideItem.content(), guide.get(DataComponents.WRITTEN_BOOK_CONTENT));
	}

	@Test
	void trailCompassRecordsAWalkAndGuidesBackToTheStart() {
		hold(VanillaUtilitiesModItems.TRAIL_COMPASS);
		// The first use starts recording a trail.
		use();
		assertEquals("Trail started.", lastMessage());
		// One block east every 10 ticks, five times.
		for (int i = 0; i < 5; i++)
			walk(0.1, 10);
		// Six checkpoints recorded: one at the start and one per block walked.
		assertEquals("Recording: 6 of 256 checkpoints", lastMessage());
		// The second use switches from recording to guiding back.
		use();
		// Turning back at x = 5: the checkpoints at 5 and 4 count as reached, so it guides to 3.
		assertEquals("Checkpoint 4: 2 blocks to 3, 64, 0 (height 0)", lastMessage());
		// Two blocks west reach 3.5, so checkpoint 3 is reached and it guides to the one at x 1.
		walk(-0.1, 20);
		assertEquals("Checkpoint 2: 2 blocks to 1, 64, 0 (height 0)", lastMessage());
		// Two more blocks reach 1.5, the start.
		walk(-0.1, 20);
		assertEquals("You are back at the start of the trail.", lastMessage());
	}

	@Test
	void salvageBenchPreviewsThenReplacesWornEquipment() {
		set(new BlockPos(2, 64, 0), SalvageBlocks.BENCH);
		var pick = hold(Items.IRON_PICKAXE);
		// 50 damage leaves 200 of the iron pickaxe's 250 durability.
		pick.setDamageValue(50);
		useOn(new BlockPos(2, 64, 0), Direction.WEST);
		// 27 iron nuggets of material, halved and scaled by the 200 of 250 durability left.
		assertEquals("Iron Pickaxe gives 10 x Iron Nugget. Sneak-use within 5s to salvage.", lastMessage());
		// The first click only previews; the pickaxe stays in hand.
		assertSame(pick, player.getMainHandItem());
		// Half a second, well within the 5 second window.
		tick(10);
		sneak(true);
		// The sneak-click salvages: the pickaxe is gone and the 10 nuggets take its place in hand.
		useOn(new BlockPos(2, 64, 0), Direction.WEST);
		assertEquals("Salvaged 10 x Iron Nugget.", lastMessage());
		assertTrue(player.getMainHandItem().is(Items.IRON_NUGGET));
		assertEquals(10, count(Items.IRON_NUGGET));
		assertEquals(0, count(Items.IRON_PICKAXE));
	}
}
