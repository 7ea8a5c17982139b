/*
 * Checks the mod's start, the client's start and the content registered through RegistryObject
 * suppliers. The first test reads every public field of the init classes, unwraps suppliers,
 * groups the values by registry type and requires each registry's vanilla_utilities entries to be
 * exactly that group, then checks creative tab order. The second places a handcart, renders it and
 * checks the drawn model's rotation by transforming known points. The third checks ids, features,
 * the building tab, placing an ore and felling a tree with the axe.
 */
package net.mcreator.vanillautilities;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.vanillautilities.client.HandcartRenderer;
import net.mcreator.vanillautilities.entity.FarmerHandcartEntity;
import net.mcreator.vanillautilities.init.*;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.RegistryObject;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

/** The mod's start, the client's start and the Forge-registered content. */
class StartTest extends GameTest {
	/**
	 * The mod's namespace; entries outside it are ignored.
	 */
	static final String NS = "vanilla_utilities";

	static List<String> ids(List<ItemStack> stacks) {
		// Keeps only the mod's items, in tab order, so vanilla items sharing the tab do not affect
		// the comparison.
		return stacks.stream().map(s -> BuiltInRegistries.ITEM.getKey(s.getItem())).filter(id -> id.getNamespace().equals(NS)).map(Identifier::getPath).toList();
	}

	/**
	 * Every value the registry holds under the mod's namespace.
	 */
	static Set<Object> mine(MappedRegistry<?> reg) {
		Set<Object> out = new HashSet<>();
		for (Identifier id : reg.keySet()) if (id.getNamespace().equals(NS)) out.add(reg.getValue(id));
		return out;
	}

	@Test
	void modStartRegistersEverythingAndFillsTabs() throws Exception {
		// Every block, item, block entity type and entity type the init classes hold is registered
		// under vanilla_utilities, and the registries hold no other entry of the mod.
		Map<MappedRegistry<?>, Class<?>> kinds = Map.of(BuiltInRegistries.BLOCK, Block.class, BuiltInRegistries.ITEM, Item.class,
				BuiltInRegistries.BLOCK_ENTITY_TYPE, BlockEntityType.class, BuiltInRegistries.ENTITY_TYPE, EntityType.class);
		// For each registry, the values found in the init classes' fields.
		Map<MappedRegistry<?>, Set<Object>> held = new HashMap<>();
		for (Class<?> c : List.of(VanillaUtilitiesModItems.class, VanillaUtilitiesModBlocks.class, VanillaUtilitiesModEntities.class,
				HandcartContent.class, BridgeBlocks.class, MortarBlocks.class, ChuteBlocks.class, SiphonBlocks.class, AlarmBellBlocks.class,
				SalvageBlocks.class, WeatherVaneBlocks.class, WinchBlocks.class))
			for (var f : c.getFields()) {
				// A RegistryObject is unwrapped so its registered value, not the holder, is
				// compared.
				Object v = f.get(null) instanceof RegistryObject<?> o ? o.get() : f.get(null);
				// A value joins every registry whose type it is an instance of.
				kinds.forEach((reg, type) -> {
					if (type.isInstance(v)) held.computeIfAbsent(reg, k -> new HashSet<>()).add(v);
				});
			}
		// Set equality checks both ways: each held value is registered and no unlisted mod entry
		// exists. The registry key names the failing case.
		kinds.keySet().forEach(reg -> assertEquals(held.get(reg), mine(reg), reg.key().toString()));

		// The tabs list the items in VanillaUtilitiesModTabs order.
		var tools = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.withDefaultNamespace("tools_and_utilities")).buildContents();
		// The mod's tools in the exact order the tab must list them.
		assertEquals(List.of(("packing_crate rope_winch trail_compass utility_guide builders_stencil rope_bridge_kit prospectors_pan farmers_handcart "
				+ "bridge_anchor salvage_bench copper_siphon_tank copper_pipe copper_sprinkler planting_dibber grafting_knife copper_weather_vane "
				+ "mortar_trowel copper_item_chute copper_alarm_bell winch_crank builders_wrench placement_wand surveyors_tape glass_cutter "
				+ "wooden_mining_hammer copper_mining_hammer mining_hammer golden_mining_hammer diamond_mining_hammer netherite_mining_hammer "
				+ "wooden_excavator_shovel copper_excavator_shovel iron_excavator_shovel golden_excavator_shovel diamond_excavator_shovel "
				+ "netherite_excavator_shovel wooden_harvest_scythe copper_harvest_scythe harvest_scythe golden_harvest_scythe "
				+ "diamond_harvest_scythe netherite_harvest_scythe").split(" ")), ids(tools));
		// The ingredients tab holds one mod item.
		assertEquals(List.of("seed_satchel"), ids(BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.withDefaultNamespace("ingredients")).buildContents()));
	}

	@Test
	void clientStartDrawsHandcartTurnedByYaw() {
		// A placed cart faces the player's yaw; its renderer draws the body block turned by it.
		set(new BlockPos(2, 63, 0), Blocks.STONE);
		// Yaw 90 is the angle the placed cart must take.
		player.setYRot(90);
		hold(VanillaUtilitiesModItems.FARMERS_HANDCART);
		useOn(new BlockPos(2, 63, 0));
		// One server tick between placing and looking the cart up.
		tick(1);
		// The search box covers the spot the cart was placed on.
		var cart = level.getEntitiesOfClass(FarmerHandcartEntity.class, new AABB(0, 60, -3, 5, 68, 3)).getFirst();
		// The renderer registered for the cart type, cast to the mod's renderer.
		var renderer = (HandcartRenderer) EntityRenderers.RENDERERS.get(HandcartContent.TYPE);
		var queue = new SubmitNodeCollector();
		var pose = new PoseStack();
		// Partial tick 0.5; the submissions collect in the queue instead of being drawn.
		renderer.submit(renderer.createRenderState(cart, 0.5f), pose, queue, new CameraRenderState());
		// The first submission is the cart body.
		var drawn = queue.submits.getFirst();
		assertEquals(HandcartContent.BODY.defaultBlockState(), drawn.model());
		// The model's centre stays on the cart; its east edge swings to the south edge at yaw 90.
		assertEquals(0, drawn.pose().transformPosition(new Vector3f(0.5f, 0, 0.5f)).length(), 1e-5);
		// Half a block east of the centre ends at x 0, z 0.5, half a block south, which is the 90
		// degree turn.
		var east = drawn.pose().transformPosition(new Vector3f(1, 0, 0.5f));
		assertEquals(0, east.x, 1e-5);
		assertEquals(0.5, east.z, 1e-5);
		// The onyx bow's shot has its sprite renderer.
		assertInstanceOf(ThrownItemRenderer.class, EntityRenderers.RENDERERS.get(VanillaUtilitiesModEntities.ONYX_BOW.get()));
	}

	@Test
	void forgeContentIsRegisteredAndPlaceable() {
		// In the order the building tab must list them.
		List<String> blocks = List.of("onyx_ore", "endorix_ore", "onyx_block", "endorine", "terrana", "polished_endorine", "polished_terrana",
				"endorine_squares", "endorine_tiles", "endorine_bricks", "cracked_endorine_bricks", "cracked_endorine_tiles");
		// Each block item wraps its registered block: the item's supplier ran after the block's.
		for (String b : blocks)
			assertSame(BuiltInRegistries.BLOCK.getValue(Identifier.fromNamespaceAndPath(NS, b)),
					((BlockItem) BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath(NS, b))).getBlock(), b);
		for (String i : ("onyx_shard endorix endorix_upgrade endorix_plate endorix_armor_helmet endorix_armor_chestplate endorix_armor_leggings "
				+ "endorix_armor_boots endorix_axe endorix_shovel endorix_pickaxe endorix_hoe endorix_sword onyx_arrow onyx_bow").split(" "))
			assertTrue(BuiltInRegistries.ITEM.containsKey(Identifier.fromNamespaceAndPath(NS, i)), i);
		// Each of these has a world generation feature.
		for (String f : List.of("onyx_ore", "endorix_ore", "endorine", "terrana"))
			assertTrue(BuiltInRegistries.FEATURE.containsKey(Identifier.fromNamespaceAndPath(NS, f)), f);
		assertSame(VanillaUtilitiesModEntities.ONYX_BOW.get(), BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.fromNamespaceAndPath(NS, "onyx_bow")));
		// The building blocks tab lists the mod's blocks in exactly this order.
		assertEquals(blocks, ids(CreativeModeTab.TAB_BUILDING_BLOCKS.buildContents()));

		// A player places the onyx ore from its block item.
		var floor = new BlockPos(2, 63, 0);
		set(floor, Blocks.STONE);
		// Two ores so one use can be checked to spend exactly one.
		var stack = hold(new ItemStack(VanillaUtilitiesModItems.ONYX_ORE.get(), 2));
		useOn(floor);
		// The ore lands on the block above the clicked top face.
		assertSame(VanillaUtilitiesModBlocks.ONYX_ORE.get(), at(floor.above()).getBlock());
		assertEquals(1, stack.getCount());
		// Its axe is an axe: sneak-mining a natural tree's bottom log fells the tree.
		BlockPos base = tree(0, false);
		hold(VanillaUtilitiesModItems.ENDORIX_AXE.get());
		sneak(true);
		mine(base);
		// The top log, five above the base, is gone, so the whole trunk fell.
		assertTrue(at(base.above(5)).isAir());
	}
}
