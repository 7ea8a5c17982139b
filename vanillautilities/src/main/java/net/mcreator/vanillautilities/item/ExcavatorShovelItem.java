package net.mcreator.vanillautilities.item;

import net.mcreator.vanillautilities.procedures.AreaMining;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** A shovel that also digs the 3x3 plane around a mined shovel block, as MiningHammerItem does. */
public class ExcavatorShovelItem extends Item {
	public ExcavatorShovelItem(ToolMaterial material, Item.Properties properties) {
		// A vanilla shovel's damage and speed, on the tier's material.
		super(properties.shovel(material, 1.5F, -3.0F));
	}

	@Override
	public boolean mineBlock(ItemStack itemstack, Level world, BlockState blockstate, BlockPos pos, LivingEntity entity) {
		// Normal wear first; a shovel that broke on the centre block digs no area.
		boolean retval = super.mineBlock(itemstack, world, blockstate, pos, entity);
		if (blockstate.is(BlockTags.MINEABLE_WITH_SHOVEL) && !itemstack.isEmpty())
			AreaMining.execute(entity, itemstack, pos, BlockTags.MINEABLE_WITH_SHOVEL);
		return retval;
	}
}
