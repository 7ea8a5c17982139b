/*
 * Declares an ore block with stone sounds, hardness 3 and blast resistance 3.
 */
package net.mcreator.vanillautilities.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** Onyx ore: as hard as other ores. */
public class OnyxOreBlock extends Block {
	public OnyxOreBlock() {
		super(BlockBehaviour.Properties.of().sound(SoundType.STONE).strength(3f, 3f));
	}
}
