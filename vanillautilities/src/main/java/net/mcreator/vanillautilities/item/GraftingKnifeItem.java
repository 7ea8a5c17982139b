/*
 * Using this knife on a fully grown wheat, carrot, potato or beetroot crop resets the crop to age
 * 0 and gives the player a cutting of the matching kind from CropCuttingItem. The server also puts
 * the knife on a 6-tick cooldown, takes one durability unless the player has infinite materials,
 * and emits break particles and a block change game event. It does nothing while the block drops
 * game rule is off.
 */
package net.mcreator.vanillautilities.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class GraftingKnifeItem extends Item {
    public GraftingKnifeItem(Item.Properties p) {
        super(p.durability(192).repairable(Items.IRON_INGOT).component(net.minecraft.core.component.DataComponents.LORE,
                new net.minecraft.world.item.component.ItemLore(java.util.List.of(
                        net.minecraft.network.chat.Component.literal("Use a mature crop to take a cutting."),
                        net.minecraft.network.chat.Component.literal("Resets the parent; does not harvest its produce.")))));
    }

    @Override
    public net.minecraft.world.InteractionResult useOn(net.minecraft.world.item.context.UseOnContext c) {
        var player = c.getPlayer();
        var level = c.getLevel();
        var pos = c.getClickedPos();
        var state = level.getBlockState(pos);
        int kind = CropCuttingItem.kind(state.getBlock());
        // kind < 0 is tested first, and || stops early, so the CropBlock cast is reached only for
        // the four crop blocks.
        if (player == null || player.isSpectator() || !player.mayBuild() || kind < 0
                || !((net.minecraft.world.level.block.CropBlock) state.getBlock()).isMaxAge(state)
                || !player.isWithinBlockInteractionRange(pos, 0.0) || !level.hasChunkAt(pos)
                || !level.getWorldBorder().isWithinBounds(pos) || !level.mayInteract(player, pos)
                || !player.mayUseItemAt(pos, c.getClickedFace(), c.getItemInHand())
                || player.getCooldowns().isOnCooldown(c.getItemInHand())) return net.minecraft.world.InteractionResult.FAIL;
        // The client returns CONSUME here; all changes happen on the server.
        if (!(level instanceof net.minecraft.server.level.ServerLevel server)) return net.minecraft.world.InteractionResult.CONSUME;
        if (!server.getGameRules().get(net.minecraft.world.level.gamerules.GameRules.BLOCK_DROPS)) return net.minecraft.world.InteractionResult.FAIL;
        var reset = ((net.minecraft.world.level.block.CropBlock) state.getBlock()).getStateForAge(0);
        // If the reset fails, no cutting is given and no durability is spent.
        if (!server.setBlock(pos, reset, net.minecraft.world.level.block.Block.UPDATE_ALL)) return net.minecraft.world.InteractionResult.FAIL;
        var cutting = CropCuttingItem.cutting(kind);
        // add can take part of the stack, so whatever count is left over is dropped at the player.
        if (!player.getInventory().add(cutting) && !cutting.isEmpty()) {
            player.drop(cutting, false, net.minecraft.util.Prediction.SERVER_ONLY);
        }
        player.getInventory().setChanged();
        player.getCooldowns().addCooldown(c.getItemInHand(), 6);
        if (!player.hasInfiniteMaterials()) c.getItemInHand().hurtAndBreak(1, player, c.getHand());
        // The particles use the mature state captured before the reset.
        server.levelEvent(net.minecraft.world.level.block.LevelEvent.PARTICLES_DESTROY_BLOCK, pos,
                net.minecraft.world.level.block.Block.getId(state));
        server.gameEvent(net.minecraft.world.level.gameevent.GameEvent.BLOCK_CHANGE, pos,
                net.minecraft.world.level.gameevent.GameEvent.Context.of(player, reset));
        return net.minecraft.world.InteractionResult.SUCCESS_SERVER;
    }
}
