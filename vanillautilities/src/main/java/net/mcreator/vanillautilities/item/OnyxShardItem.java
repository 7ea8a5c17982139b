package net.mcreator.vanillautilities.item;

import net.minecraft.world.item.Item;

/** A shard of onyx, a crafting material. */
public class OnyxShardItem extends Item {
	public OnyxShardItem() {
		super(new Item.Properties());
	}
}
