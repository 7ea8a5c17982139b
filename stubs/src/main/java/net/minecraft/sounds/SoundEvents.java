// Stand-in for Minecraft's SoundEvents: the sounds the mod and the host play.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
	public static final SoundEvent AXE_STRIP = of("item.axe.strip");
	public static final SoundEvent BELL_BLOCK = of("block.bell.use");
	public static final SoundEvent BUCKET_EMPTY = of("item.bucket.empty");
	public static final SoundEvent BUCKET_EMPTY_LAVA = of("item.bucket.empty_lava");
	public static final SoundEvent BUCKET_FILL = of("item.bucket.fill");
	public static final SoundEvent BUCKET_FILL_LAVA = of("item.bucket.fill_lava");
	public static final SoundEvent CHAIN_PLACE = of("block.chain.place");
	public static final SoundEvent GRAVEL_PLACE = of("block.gravel.place");
	public static final SoundEvent GRINDSTONE_USE = of("block.grindstone.use");
	public static final SoundEvent HOE_TILL = of("item.hoe.till");
	public static final SoundEvent ITEM_BREAK = of("entity.item.break");
	public static final SoundEvent SHOVEL_FLATTEN = of("item.shovel.flatten");
	public static final SoundEvent WOOD_PLACE = of("block.wood.place");

	private SoundEvents() {}

	/**
	 * This only builds the event, while Minecraft's SoundEvents also registers each one in the
	 * sound event registry.
	 */
	private static SoundEvent of(String id) { return SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace(id)); }
}
