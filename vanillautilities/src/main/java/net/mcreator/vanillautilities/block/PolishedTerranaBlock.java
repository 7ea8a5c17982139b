package net.mcreator.vanillautilities.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** Polished terrana: a building stone, as hard as stone. */
public class PolishedTerranaBlock extends Block {
	public PolishedTerranaBlock() {
		super(BlockBehaviour.Properties.of().sound(SoundType.STONE).strength(1.5f, 6f));
	}
}
