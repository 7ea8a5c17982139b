/*
 * A hammer item that mines like a pickaxe at its tier's stats and, after each pickaxe-mineable
 * block it breaks, runs area mining around that block. The tier is fixed at construction,
 * defaulting to iron, and subclasses pass their own.
 */
package net.mcreator.vanillautilities.item;

import net.mcreator.vanillautilities.procedures.AreaMining;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class MiningHammerItem extends Item {
	private final HammerTier tier;
	public MiningHammerItem(Item.Properties properties) {
		this(HammerTier.IRON, properties);
	}

	protected MiningHammerItem(HammerTier tier, Item.Properties properties) {
		// The pickaxe stats come from the tier: attack damage is the tier's value minus one, and
		// attack speed is -3.
		super(properties.pickaxe(tier.material(), tier.attackDamage() - 1.0F, -3));
		this.tier = tier;
	}

	public HammerTier tier() {
		return this.tier;
	}

	@Override
	public boolean mineBlock(ItemStack itemstack, Level world, BlockState blockstate, BlockPos pos, LivingEntity entity) {
		// The normal mining result, including any tool damage, is taken first and returned
		// unchanged, so area mining never alters what the caller sees.
		boolean retval = super.mineBlock(itemstack, world, blockstate, pos, entity);
		// Skipping an empty stack means a hammer that broke during the call above does not go on
		// to mine an area.
		if (blockstate.is(BlockTags.MINEABLE_WITH_PICKAXE) && !itemstack.isEmpty()) {
			AreaMining.execute(entity, itemstack, pos, BlockTags.MINEABLE_WITH_PICKAXE);
		}

		return retval;
	}
}
