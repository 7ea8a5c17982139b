/*
 * Defines six scythe tiers. Each tier builds its own tool material from a vanilla base and sets
 * which blocks around the target one swing harvests.
 */
package net.mcreator.vanillautilities.item;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ToolMaterial;

public enum ScytheTier {
	WOOD(ToolMaterial.WOOD, 128, 2.0F),
	COPPER(ToolMaterial.COPPER, 256, 4.0F),
	IRON(ToolMaterial.IRON, 512, 6.0F),
	GOLD(ToolMaterial.GOLD, 768, 8.0F),
	DIAMOND(ToolMaterial.DIAMOND, 1561, 10.0F),
	NETHERITE(ToolMaterial.NETHERITE, 2031, 12.0F);

	private final ToolMaterial material;

	ScytheTier(ToolMaterial base, int durability, float speed) {
		// Keeps the base's incorrect-for-drops blocks, enchantment value and repair items, but
		// replaces durability and speed and sets the attack damage bonus to 0.
		this.material = new ToolMaterial(base.incorrectBlocksForDrops(), durability, speed, 0, base.enchantmentValue(), base.repairItems());
	}

	public ToolMaterial material() { return material; }

	public List<BlockPos> harvestPositions(BlockPos center, Direction facing, boolean precise) {
		// Precise use and the wooden tier harvest only the target block.
		if (precise || this == WOOD)
			return List.of(center);
		if (this == COPPER) {
			// For a facing along Z the row runs east-west; otherwise it runs north-south, so the
			// three blocks lie across the facing.
			Direction sideways = facing.getAxis() == Direction.Axis.Z ? Direction.EAST : Direction.NORTH;
			return List.of(center, center.relative(sideways), center.relative(sideways.getOpposite()));
		}
		int radius = this == DIAMOND || this == NETHERITE ? 2 : 1;
		List<BlockPos> positions = new ArrayList<>();
		for (int x = -radius; x <= radius; x++)
			for (int z = -radius; z <= radius; z++)
				if ((this != IRON && this != DIAMOND) || Math.abs(x) + Math.abs(z) <= radius)
					positions.add(center.offset(x, 0, z));
		// The list is sorted so that nearer blocks come first, starting with the center, and is
		// returned as an immutable copy.
		positions.sort(Comparator.comparingInt(p -> Math.abs(p.getX() - center.getX()) + Math.abs(p.getZ() - center.getZ())));
		return List.copyOf(positions);
	}
}
