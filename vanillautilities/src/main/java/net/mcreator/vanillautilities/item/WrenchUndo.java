package net.mcreator.vanillautilities.item;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The one undo a Builder's Wrench keeps: where it changed a block, and the state before and after.
 */
public record WrenchUndo(String dimension, BlockPos position, BlockState before, BlockState after) {

	public CompoundTag encode() {
		CompoundTag tag = new CompoundTag();
		tag.putString("dimension", dimension);
		tag.putLong("position", position.asLong());
		put(tag, "before", before);
		put(tag, "after", after);
		return tag;
	}

	// A state is stored as its block id and its index among the block's possible states.
	private static void put(CompoundTag tag, String key, BlockState state) {
		tag.putString(key, BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString());
		tag.putInt(key + "_state", state.getBlock().getStateDefinition().getPossibleStates().indexOf(state));
	}

	private static Optional<BlockState> get(CompoundTag tag, String key) {
		Identifier id = Identifier.tryParse(tag.getString(key).orElse(""));
		if (id == null)
			return Optional.empty();
		// An unknown id reads back as another block, whose key then differs from the stored one.
		Block block = BuiltInRegistries.BLOCK.getValue(id);
		List<BlockState> states = block.getStateDefinition().getPossibleStates();
		int index = tag.getIntOr(key + "_state", -1);
		if (!BuiltInRegistries.BLOCK.getKey(block).equals(id) || index < 0 || index >= states.size())
			return Optional.empty();
		return Optional.of(states.get(index));
	}

	// Empty when a field is missing or unreadable, so a damaged tag never undoes anything.
	public static Optional<WrenchUndo> decode(CompoundTag tag) {
		Optional<String> dimension = tag.getString("dimension");
		Optional<Long> position = tag.getLong("position");
		Optional<BlockState> before = get(tag, "before"), after = get(tag, "after");
		if (dimension.isEmpty() || position.isEmpty() || before.isEmpty() || after.isEmpty())
			return Optional.empty();
		return Optional.of(new WrenchUndo(dimension.get(), BlockPos.of(position.get()), before.get(), after.get()));
	}

	// True while the block still holds the state the wrench left, in the same dimension.
	public boolean matches(String dimension, BlockState current) {
		return this.dimension.equals(dimension) && after.equals(current);
	}
}
