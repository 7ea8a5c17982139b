// Stand-in for Minecraft's RandomSource: a seedable random number source.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
	int nextInt(int bound);
	long nextLong();
	float nextFloat();
	double nextDouble();

	/**
	 * Seeded from a fresh java.util.Random, while Minecraft takes the seed from
	 * RandomSupport.generateUniqueSeed.
	 */
	static RandomSource create() { return create(new Random().nextLong()); }

	static RandomSource create(long seed) {
		Random r = new Random(seed);
		return new RandomSource() {
			public int nextInt(int bound) { return r.nextInt(bound); }
			public long nextLong() { return r.nextLong(); }
			public float nextFloat() { return r.nextFloat(); }
			public double nextDouble() { return r.nextDouble(); }
		};
	}
}
