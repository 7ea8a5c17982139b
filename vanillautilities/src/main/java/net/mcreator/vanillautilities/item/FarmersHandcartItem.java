/*
 * Places a FarmerHandcartEntity on the top face of a sturdy block, owned by the player and facing
 * the player's yaw. The stack holds one item, which is used up only after the entity is added to
 * the server level. The client gets CONSUME without doing any work, and every failed check returns
 * FAIL with the item kept.
 */
package net.mcreator.vanillautilities.item;

import java.util.List;

import net.mcreator.vanillautilities.entity.FarmerHandcartEntity;
import net.mcreator.vanillautilities.init.HandcartContent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class FarmersHandcartItem extends Item {
    public FarmersHandcartItem(Properties properties) {
        super(properties.stacksTo(1)
                .component(DataComponents.LORE, new ItemLore(List.of(
                        Component.translatable("tooltip.vanilla_utilities.handcart.place"),
                        Component.translatable("tooltip.vanilla_utilities.handcart.harvest")))));
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Player player = context.getPlayer();
        Level level = context.getLevel();
        BlockPos floor = context.getClickedPos();
        BlockPos pos = floor.above();
        // Build height is checked one block above the spawn cell, so that cell must also be inside
        // the world.
        if (player == null
                || player.isSpectator()
                || !player.mayBuild()
                || context.getClickedFace() != Direction.UP
                || !player.isWithinBlockInteractionRange(floor, 0.0)
                || !level.hasChunkAt(pos)
                || level.isOutsideBuildHeight(pos.above())
                || !level.getWorldBorder().isWithinBounds(pos)
                || !level.mayInteract(player, floor)
                || !level.mayInteract(player, pos)
                || !player.mayUseItemAt(pos, Direction.UP, context.getItemInHand())
                || !level.getBlockState(floor).isFaceSturdy(level, floor, Direction.UP)) return InteractionResult.FAIL;
        if (level.isClientSide()) return InteractionResult.CONSUME;
        // create can return null, which is treated as a failure.
        FarmerHandcartEntity cart = HandcartContent.TYPE.create(level, EntitySpawnReason.SPAWN_ITEM_USE);
        if (cart == null) return InteractionResult.FAIL;
        // Centred on the block horizontally, with its base on the top of the clicked block.
        cart.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        cart.setYRot(player.getYRot());
        cart.setOwner(player.getUUID());
        // These checks come after setPos because the bounding box follows the position: the box
        // must lie inside the world border, hit no block collision and overlap no entity other
        // than spectators.
        if (!level.getWorldBorder().isWithinBounds(cart.getBoundingBox())
                || !level.noCollision(cart, cart.getBoundingBox())
                || !level.getEntities(cart, cart.getBoundingBox(), entity -> !entity.isSpectator()).isEmpty()) return InteractionResult.FAIL;
        if (!(level instanceof ServerLevel server) || !server.addFreshEntity(cart)) return InteractionResult.FAIL;
        // Used up only after addFreshEntity succeeds, so a failed spawn costs nothing.
        context.getItemInHand().consume(1, player);
        player.sendOverlayMessage(Component.translatable("message.vanilla_utilities.handcart.placed"));
        return InteractionResult.SUCCESS_SERVER;
    }
}
