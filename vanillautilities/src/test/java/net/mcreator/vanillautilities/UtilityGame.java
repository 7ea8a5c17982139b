package net.mcreator.vanillautilities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;

/** Clicking entities, walking and a shallow stream, for the utility tests. */
abstract class UtilityGame extends GameTest {
	/** A player's right click on an entity. */
	InteractionResult click(Entity target) {
		return player.interactOn(target, InteractionHand.MAIN_HAND, target.position());
	}

	/** A stone floor at y = 63, three blocks wide along z, from x = fromX to 3. */
	void floor(int fromX) {
		for (int x = fromX; x <= 3; x++)
			for (int z = -1; z <= 1; z++)
				set(new BlockPos(x, 63, z), Blocks.STONE);
	}

	/** Walks the player along x by dx a tick, for the given ticks. */
	void walk(double dx, int ticks) {
		for (int i = 0; i < ticks; i++) {
			player.setPos(player.getX() + dx, player.getY(), player.getZ());
			tick(1);
		}
	}

	/** A shallow stream: a source at z = 7 runs down a walled channel along x = 0 to a stone end at z = 1. */
	void stream() {
		for (int z = 1; z <= 8; z++) {
			set(new BlockPos(0, 63, z), Blocks.STONE);
			set(new BlockPos(-1, 64, z), Blocks.STONE);
			set(new BlockPos(1, 64, z), Blocks.STONE);
		}
		set(new BlockPos(0, 64, 1), Blocks.STONE);
		set(new BlockPos(0, 64, 8), Blocks.STONE);
		set(new BlockPos(0, 64, 7), Blocks.WATER);
		tick(40);
	}

	/** Looks south and down by the given drop per block: 0.38 onto (0, 64, 3), 4 deep; 0.27 onto (0, 64, 4), 5 deep. */
	void aim(double slope) {
		player.setXRot((float) Math.toDegrees(Math.atan(slope)));
	}
}
