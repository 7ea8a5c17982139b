// Stand-in for Minecraft's BlockSetType: a wood or metal family's door rules and sounds.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

/**
 * Holds door sounds only, unlike the game's set types, which also carry trapdoor, button and
 * pressure-plate sounds.
 */
public record BlockSetType(String name, boolean canOpenByHand, SoundEvent doorOpen, SoundEvent doorClose) {
	public static final BlockSetType OAK = of("oak", true, "wooden_door"), IRON = of("iron", false, "iron_door");

	private static BlockSetType of(String name, boolean hand, String door) {
		return new BlockSetType(name, hand, SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace("block." + door + ".open")),
				SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace("block." + door + ".close")));
	}
}
