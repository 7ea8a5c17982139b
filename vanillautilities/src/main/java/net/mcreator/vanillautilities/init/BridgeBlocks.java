package net.mcreator.vanillautilities.init;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.mcreator.vanillautilities.block.BridgeAnchorBlock;
import net.mcreator.vanillautilities.block.BridgeDeckBlock;
import net.mcreator.vanillautilities.item.RopeBridgeKitItem;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** Registers the Rope-Bridge Kit's placed blocks. */
public class BridgeBlocks {

	// blast-proof; breaking is restricted by the break event in load()
	public static final Block ANCHOR = register("bridge_anchor", BridgeAnchorBlock::new,
			BlockBehaviour.Properties.of().strength(2.5f, 3_600_000f).sound(SoundType.WOOD));

	/**
	 * Destroy time -1 means the deck cannot be mined in survival. Resistance 3,600,000 stops
	 * explosions. It drops nothing.
	 */
	public static final Block DECK = register("rope_bridge_deck", BridgeDeckBlock::new,
			BlockBehaviour.Properties.of().strength(-1f, 3_600_000f).sound(SoundType.WOOD).noOcclusion().noLootTable());

	/**
	 * Every block registered here gets PushReaction.BLOCK, so pistons can neither push nor pull it.
	 */
	private static Block register(String name, java.util.function.Function<BlockBehaviour.Properties, Block> factory,
			BlockBehaviour.Properties properties) {
		var key = ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("vanilla_utilities", name));
		return Registry.register(BuiltInRegistries.BLOCK, key,
				factory.apply(properties.setId(key).pushReaction(net.minecraft.world.level.material.PushReaction.BLOCK)));
	}

	/**
	 * Returning false cancels the break. An anchor with LENGTH 3 is refused unless
	 * modifyingBridge() is true, and one with LENGTH 0 breaks. Each call adds another listener.
	 */
	public static void load() {
		// deck breaks only while the kit is modifying a bridge; anchors only while empty
		PlayerBlockBreakEvents.BEFORE.register((level, player, pos, state, be) ->
				RopeBridgeKitItem.modifyingBridge() || (!state.is(DECK) && !(state.is(ANCHOR) && state.getValue(BridgeAnchorBlock.LENGTH) != 0)));
	}
}
