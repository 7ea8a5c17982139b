package net.mcreator.vanillautilities.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** Cracked endorine bricks: a building stone, as hard as stone. */
public class CrackedEndorineBricksBlock extends Block {
	public CrackedEndorineBricksBlock() {
		super(BlockBehaviour.Properties.of().sound(SoundType.STONE).strength(1.5f, 6f));
	}
}
