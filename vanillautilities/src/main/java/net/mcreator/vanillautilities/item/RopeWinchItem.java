/*
 * Places the winch block the way any block item does, but first requires that the cell under the
 * placement spot be empty, usable and free for a platform block. Protection listeners on the
 * server can also veto placement at that cell.
 */
package net.mcreator.vanillautilities.item;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.mcreator.vanillautilities.init.WinchBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;

public class RopeWinchItem extends BlockItem {
	public RopeWinchItem(Properties properties) {
		super(WinchBlocks.WINCH, properties);
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		Player player = context.getPlayer();
		Level level = context.getLevel();
		// BlockPlaceContext resolves where the winch would go, either the clicked block if it can
		// be replaced or the cell next to it. The checks below apply to the cell beneath that
		// spot.
		BlockPos below = new BlockPlaceContext(context).getClickedPos().below();
		if (player == null || !player.mayBuild() || !level.hasChunkAt(below)
				|| level.isOutsideBuildHeight(below) || !level.getWorldBorder().isWithinBounds(below)
				|| !level.mayInteract(player, below)
				|| !level.getBlockState(below).isAir()
				|| !level.isUnobstructed(WinchBlocks.PLATFORM.defaultBlockState(), below, CollisionContext.empty()))
			return InteractionResult.FAIL;
		// The check runs only on the server. Any result other than PASS from a use-block listener
		// at the lower cell fails placement.
		if (!level.isClientSide() && UseBlockCallback.EVENT.invoker().interact(player, level, context.getHand(),
				new BlockHitResult(Vec3.atCenterOf(below), Direction.UP, below, false)) != InteractionResult.PASS)
			return InteractionResult.FAIL;
		return super.useOn(context);
	}
}
