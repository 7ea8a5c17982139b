// Stand-in for Minecraft's ValueInput: typed reads of saved data from a CompoundTag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.Optional;
import net.minecraft.nbt.CompoundTag;

/**
 * This is a class reading one CompoundTag directly, while the game's ValueInput is an interface.
 */
public class ValueInput {
	private final CompoundTag tag;

	public ValueInput(CompoundTag tag) { this.tag = tag; }

	public <T> Optional<T> read(String key, Codec<T> codec) { return codec.decode(tag.get(key)); }
	public Optional<String> getString(String key) { return tag.getString(key); }
	public boolean getBooleanOr(String key, boolean d) { return tag.getBooleanOr(key, d); }
	public int getIntOr(String key, int d) { return tag.getIntOr(key, d); }
	public float getFloatOr(String key, float d) { return tag.getFloatOr(key, d); }
	public double getDoubleOr(String key, double d) { return tag.getDoubleOr(key, d); }
	public Optional<ValueInput> child(String key) { return tag.getCompound(key).map(ValueInput::new); }
}
