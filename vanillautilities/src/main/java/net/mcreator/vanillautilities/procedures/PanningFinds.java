/*
 * Holds the world-free panning rules. roll maps a number from 0 to 999 through a profile's
 * cumulative weights, and shallowFlow tests whether the water qualifies.
 */
package net.mcreator.vanillautilities.procedures;

public final class PanningFinds {
	public enum Profile {
		/**
		 * Weights are out of 1000, and NOTHING gets the rest: NORMAL leaves 650.
		 */
		NORMAL(280, 60, 10), RIVER(300, 80, 20), MOUNTAIN(270, 120, 10), BADLANDS(250, 70, 80);

		public final int flint;
		public final int iron;
		public final int gold;

		Profile(int flint, int iron, int gold) {
			this.flint = flint;
			this.iron = iron;
			this.gold = gold;
		}
	}

	public enum Find {
		NOTHING, FLINT, IRON, GOLD
	}

	/**
	 * For BADLANDS, 0-249 gives flint, 250-319 iron, 320-399 gold and 400-999 nothing.
	 */
	public static Find roll(Profile profile, int roll) {
		if (roll < 0 || roll >= 1000)
			throw new IllegalArgumentException("Roll must be 0-999");
		if (roll < profile.flint)
			return Find.FLINT;
		if (roll < profile.flint + profile.iron)
			return Find.IRON;
		if (roll < profile.flint + profile.iron + profile.gold)
			return Find.GOLD;
		return Find.NOTHING;
	}

	public static boolean shallowFlow(boolean flowing, boolean falling, int amount,
			boolean solidBed, boolean openAbove) {
		// Needs moving water that isn't falling, with an amount from 1 to 4 inclusive, a solid bed
		// and open space above.
		return flowing && !falling && amount >= 1 && amount <= 4 && solidBed && openAbove;
	}
}
