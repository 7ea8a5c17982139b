package net.mcreator.vanillautilities.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** A block of onyx: a hard storage block. */
public class OnyxBlockBlock extends Block {
	public OnyxBlockBlock() {
		super(BlockBehaviour.Properties.of().sound(SoundType.STONE).strength(5f, 6f));
	}
}
