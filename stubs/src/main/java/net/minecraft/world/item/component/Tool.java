// Stand-in for Minecraft's Tool component: per-block mining speed and correct-for-drops rules, wear per block.
package net.minecraft.world.item.component;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.HolderSet;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public record Tool(List<Rule> rules, float defaultMiningSpeed, int damagePerBlock, boolean canDestroyBlocksInCreative) {
	/** The first rule that matches the block and sets a speed decides it. */
	public float getMiningSpeed(BlockState state) {
		for (Rule r : rules) if (r.speed.isPresent() && r.matches(state)) return r.speed.get();
		return defaultMiningSpeed;
	}

	/** The first rule that matches the block and has a drops answer decides; none means no drops. */
	public boolean isCorrectForDrops(BlockState state) {
		for (Rule r : rules) if (r.correctForDrops.isPresent() && r.matches(state)) return r.correctForDrops.get();
		return false;
	}

	public record Rule(HolderSet<Block> blocks, Optional<Float> speed, Optional<Boolean> correctForDrops) {
		public static Rule minesAndDrops(HolderSet<Block> blocks, float speed) { return new Rule(blocks, Optional.of(speed), Optional.of(true)); }

		public static Rule deniesDrops(HolderSet<Block> blocks) { return new Rule(blocks, Optional.empty(), Optional.of(false)); }

		boolean matches(BlockState state) { return blocks.contains(state.getBlock().builtInRegistryHolder()); }
	}
}
