// Stand-in for Minecraft's LongArrayTag: a saved long[] (copied in and out).
package net.minecraft.nbt;

import java.util.Arrays;

public final class LongArrayTag implements Tag {
	private final long[] data;

	/**
	 * The game's tag shares the array, copying nothing.
	 */
	public LongArrayTag(long[] data) { this.data = data.clone(); }
	public long[] getAsLongArray() { return data.clone(); }
	@Override public Tag copy() { return new LongArrayTag(data); }
	@Override public boolean equals(Object o) { return o instanceof LongArrayTag t && Arrays.equals(t.data, data); }
	@Override public int hashCode() { return Arrays.hashCode(data); }
	@Override public String toString() { return Arrays.toString(data); }
}
