// Stand-in for Minecraft's ValueOutput: typed writes of saved data into a CompoundTag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import net.minecraft.nbt.CompoundTag;

public class ValueOutput {
	private final CompoundTag tag;

	public ValueOutput() { this(new CompoundTag()); }
	public ValueOutput(CompoundTag tag) { this.tag = tag; }

	/** The written data (read it back with new ValueInput(tag)). */
	public CompoundTag buildResult() { return tag; }

	public <T> void store(String key, Codec<T> codec, T value) { tag.put(key, codec.encode(value)); }
	public void putBoolean(String key, boolean v) { tag.putBoolean(key, v); }
	public void putInt(String key, int v) { tag.putInt(key, v); }
	public void putFloat(String key, float v) { tag.putFloat(key, v); }
	public void putDouble(String key, double v) { tag.putDouble(key, v); }
	public void putString(String key, String v) { tag.putString(key, v); }

	public ValueOutput child(String key) {
		CompoundTag c = new CompoundTag();
		tag.put(key, c);
		return new ValueOutput(c);
	}
}
