// Stand-in for Minecraft's SoundType: the sound a block makes when placed.
package net.minecraft.world.level.block;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

/**
 * Only a place sound exists here; Minecraft's also holds break, step, hit and fall sounds, volume
 * and pitch.
 */
public class SoundType {
	public static final SoundType STONE = of("stone"), WOOD = of("wood"), GRAVEL = of("gravel"), GRASS = of("grass"), SAND = of("sand"),
			GLASS = of("glass"), METAL = of("metal"), COPPER = of("copper"), LADDER = of("ladder"), CROP = of("crop"), ROOTED_DIRT = of("rooted_dirt");
	private final SoundEvent placeSound;

	private SoundType(SoundEvent placeSound) { this.placeSound = placeSound; }

	private static SoundType of(String name) { return new SoundType(event("block." + name + ".place")); }

	static SoundEvent event(String path) { return SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace(path)); }

	public SoundEvent getPlaceSound() { return placeSound; }
}
