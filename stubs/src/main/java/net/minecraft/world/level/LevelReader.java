// Stand-in for Minecraft's LevelReader: read access to a level (height, chunks, biomes, collisions).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;

public interface LevelReader extends BlockGetter {
	/**
	 * Fixed in every dimension here; in Minecraft the Nether and End span 0 to 255.
	 */
	int MIN_Y = -64, MAX_Y = 319;

	boolean hasChunkAt(BlockPos pos);
	boolean isClientSide();
	WorldBorder getWorldBorder();
	Holder<Biome> getBiome(BlockPos pos);
	boolean canSeeSky(BlockPos pos);
	boolean noCollision(Entity entity, AABB box);
	boolean isUnobstructed(BlockState state, BlockPos pos, CollisionContext context);

	default int getMinY() { return MIN_Y; }
	default boolean isOutsideBuildHeight(int y) { return y < MIN_Y || y > MAX_Y; }
	default boolean isOutsideBuildHeight(BlockPos pos) { return isOutsideBuildHeight(pos.getY()); }
	default boolean isEmptyBlock(BlockPos pos) { return getBlockState(pos).isAir(); }
}
