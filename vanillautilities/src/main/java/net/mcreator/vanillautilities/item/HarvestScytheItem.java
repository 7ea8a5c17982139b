/*
 * Builds a hoe whose use on a block first goes to HarvestScytheUseProcedure with the item's
 * ScytheTier, returning its result unless it is PASS. The tier also sets the tool material and the
 * first lore line's key.
 */
package net.mcreator.vanillautilities.item;

import net.mcreator.vanillautilities.procedures.HarvestScytheUseProcedure;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.context.UseOnContext;

/**
 * A hoe whose use first tries the tier's area harvest.
 */
public class HarvestScytheItem extends HoeItem {
	/**
	 * Set once in the constructor and handed to the harvest procedure on each use.
	 */
	private final ScytheTier tier;

	public HarvestScytheItem(Properties properties) {
		// Defaults to the iron tier.
		this(ScytheTier.IRON, properties);
	}

	protected HarvestScytheItem(ScytheTier tier, Properties properties) {
		// Locale.ROOT keeps the key stable, so IRON always gives
		// "tooltip.vanilla_utilities.harvest_area.iron"; the damage and speed values are the same
		// for every tier.
		super(tier.material(), 4.0F, -2.9F, properties
				.component(DataComponents.LORE, new ItemLore(java.util.List.of(
						Component.translatable("tooltip.vanilla_utilities.harvest_area."
										+ tier.name().toLowerCase(java.util.Locale.ROOT)),
						Component.translatable("tooltip.vanilla_utilities.precise_harvest")))));
		this.tier = tier;
	}

	public ScytheTier tier() {
		return tier;
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		InteractionResult harvestResult = HarvestScytheUseProcedure.execute(context, tier);
		// PASS from the harvest falls back to normal hoe use.
		return harvestResult == InteractionResult.PASS ? super.useOn(context) : harvestResult;
	}
}
