/*
 * Registers the copper siphon tank, pipe and sprinkler through one helper that sets each id and
 * stops pistons moving them. load() then adds a break listener. The listener lets a tank break
 * only when its BUCKETS state is 0 or the player has infinite materials, and it does not affect
 * other blocks.
 */
package net.mcreator.vanillautilities.init;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.mcreator.vanillautilities.block.CopperPipeBlock;
import net.mcreator.vanillautilities.block.CopperSprinklerBlock;
import net.mcreator.vanillautilities.block.SiphonTankBlock;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** Registers the copper siphon tank, pipe and sprinkler and the tank's refuse-to-break rule. */
public final class SiphonBlocks {

	/**
	 * An explosion resistance of 3,600,000 keeps explosions from destroying the tank, whatever it
	 * holds.
	 */
	public static final Block TANK = register("copper_siphon_tank", SiphonTankBlock::new,
			BlockBehaviour.Properties.of().strength(3f, 3_600_000f).sound(SoundType.COPPER));

	public static final Block PIPE = register("copper_pipe", CopperPipeBlock::new,
			BlockBehaviour.Properties.of().strength(1.5f, 6f).sound(SoundType.COPPER).noOcclusion());

	public static final Block SPRINKLER = register("copper_sprinkler", CopperSprinklerBlock::new,
			BlockBehaviour.Properties.of().strength(1.5f, 6f).sound(SoundType.COPPER).noOcclusion());

	/**
	 * All three blocks get PushReaction.BLOCK, so pistons cannot move them.
	 */
	private static Block register(String name, java.util.function.Function<BlockBehaviour.Properties, Block> factory,
			BlockBehaviour.Properties properties) {
		var key = ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("vanilla_utilities", name));
		return Registry.register(BuiltInRegistries.BLOCK, key,
				factory.apply(properties.setId(key).pushReaction(net.minecraft.world.level.material.PushReaction.BLOCK)));
	}

	/**
	 * Guards load(): the first call registers the listener and later calls return at once, so the
	 * rule is added a single time.
	 */
	private static boolean hooksRegistered;

	/**
	 * Returning false from a BEFORE listener cancels the break. For example, a survival player at
	 * a tank with BUCKETS 2 gets false and the tank stays, while at BUCKETS 0 the break goes
	 * ahead.
	 */
	public static void load() {
		if (hooksRegistered) return;
			hooksRegistered = true;

		// a tank holding buckets refuses to break, except for players with infinite materials
		PlayerBlockBreakEvents.BEFORE.register((level, player, pos, state, be) ->
				!state.is(TANK) || state.getValue(SiphonTankBlock.BUCKETS) == 0
						|| player.hasInfiniteMaterials());
	}
}
