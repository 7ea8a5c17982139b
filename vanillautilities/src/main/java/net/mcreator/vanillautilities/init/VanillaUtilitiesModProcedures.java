/*
 * Creates the mod's procedure objects and registers the planting dibber item from one static entry
 * point; what each constructor and the register call actually set up is decided inside those
 * classes.
 */
package net.mcreator.vanillautilities.init;

import net.mcreator.vanillautilities.item.PlantingDibberItem;
import net.mcreator.vanillautilities.procedures.AreaLandscaping;
import net.mcreator.vanillautilities.procedures.LadderDownwardPlacementProcedure;
import net.mcreator.vanillautilities.procedures.SalvageBenchUse;
import net.mcreator.vanillautilities.procedures.TimberFellingProcedure;
import net.mcreator.vanillautilities.procedures.TrailTracking;
import net.mcreator.vanillautilities.procedures.VeinMiningProcedure;

public class VanillaUtilitiesModProcedures {
	public static void load() {
		// Each instance is built and immediately discarded, so any lasting effect must come from
		// its constructor; removing a line here drops that procedure's setup.
		new LadderDownwardPlacementProcedure();
		new TimberFellingProcedure();
		new VeinMiningProcedure();
		new AreaLandscaping();
		new SalvageBenchUse();
		new TrailTracking();
		PlantingDibberItem.register();
	}
}
