// Stand-in for Minecraft's CompoundTag: named saved values with Optional getters and *Or defaults.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class CompoundTag implements Tag {
	private final Map<String, Tag> tags = new LinkedHashMap<>();

	/**
	 * A null value is stored here, where the game's put throws; the number and string getters then
	 * give empty.
	 */
	public Tag put(String k, Tag v) { return tags.put(k, v); }
	public void putBoolean(String k, boolean v) { put(k, ByteTag.valueOf((byte) (v ? 1 : 0))); }
	public void putInt(String k, int v) { put(k, IntTag.valueOf(v)); }
	public void putLong(String k, long v) { put(k, LongTag.valueOf(v)); }
	public void putFloat(String k, float v) { put(k, FloatTag.valueOf(v)); }
	public void putDouble(String k, double v) { put(k, DoubleTag.valueOf(v)); }
	public void putString(String k, String v) { put(k, StringTag.valueOf(v)); }
	public void putLongArray(String k, long[] v) { put(k, new LongArrayTag(v)); }

	public Tag get(String k) { return tags.get(k); }
	public boolean contains(String k) { return tags.containsKey(k); }
	public void remove(String k) { tags.remove(k); }
	public Set<String> keySet() { return tags.keySet(); }
	public boolean isEmpty() { return tags.isEmpty(); }

	private Optional<Number> number(String k) { Tag t = tags.get(k); return t == null ? Optional.empty() : t.asNumber(); }
	public Optional<Boolean> getBoolean(String k) { return number(k).map(n -> n.byteValue() != 0); }
	public Optional<Integer> getInt(String k) { return number(k).map(Number::intValue); }
	public Optional<Long> getLong(String k) { return number(k).map(Number::longValue); }
	public Optional<Float> getFloat(String k) { return number(k).map(Number::floatValue); }
	public Optional<Double> getDouble(String k) { return number(k).map(Number::doubleValue); }
	public Optional<String> getString(String k) { Tag t = tags.get(k); return t == null ? Optional.empty() : t.asString(); }
	public Optional<long[]> getLongArray(String k) { return tags.get(k) instanceof LongArrayTag t ? Optional.of(t.getAsLongArray()) : Optional.empty(); }
	public Optional<CompoundTag> getCompound(String k) { return tags.get(k) instanceof CompoundTag c ? Optional.of(c) : Optional.empty(); }
	public Optional<ListTag> getList(String k) { return tags.get(k) instanceof ListTag l ? Optional.of(l) : Optional.empty(); }
	public boolean getBooleanOr(String k, boolean d) { return getBoolean(k).orElse(d); }
	public int getIntOr(String k, int d) { return getInt(k).orElse(d); }
	public long getLongOr(String k, long d) { return getLong(k).orElse(d); }
	public float getFloatOr(String k, float d) { return getFloat(k).orElse(d); }
	public double getDoubleOr(String k, double d) { return getDouble(k).orElse(d); }
	public String getStringOr(String k, String d) { return getString(k).orElse(d); }
	public CompoundTag getCompoundOrEmpty(String k) { return getCompound(k).orElseGet(CompoundTag::new); }
	public ListTag getListOrEmpty(String k) { return getList(k).orElseGet(ListTag::new); }

	@Override
	public CompoundTag copy() {
		CompoundTag c = new CompoundTag();
		tags.forEach((k, v) -> c.put(k, v.copy()));
		return c;
	}

	@Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
	@Override public int hashCode() { return tags.hashCode(); }
	/**
	 * Prints the map as {key=value}, not the SNBT text that the game's toString gives.
	 */
	@Override public String toString() { return tags.toString(); }
}
