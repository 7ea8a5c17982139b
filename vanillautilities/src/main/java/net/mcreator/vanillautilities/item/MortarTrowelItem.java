/*
 * Trowel that swaps the clicked block between a loose and a mortared variant, using the lookup in
 * MortarBlocks. A plain use secures the block, which costs one clay ball from anywhere in the
 * inventory. A sneak-use loosens it for free. Both directions pass the same reach, permission and
 * cooldown checks, change the block only on the server, and then spend durability, start a short
 * cooldown, play a sound and emit a block-change event.
 */
package net.mcreator.vanillautilities.item;

import java.util.List;

import net.mcreator.vanillautilities.init.MortarBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

public class MortarTrowelItem extends Item {
	/**
	 * The tool has 256 durability and is repaired with iron ingots. Its lore lines explain both
	 * uses.
	 */
	public MortarTrowelItem(Properties p) { super(p.durability(256).repairable(Items.IRON_INGOT).component(DataComponents.LORE, new ItemLore(List.of(Component.literal("Use clay balls to secure sand or gravel."), Component.literal("Sneak-use to scrape mortar off and restore gravity.")))));
	}
	@Override public InteractionResult useOn(UseOnContext c) {
		var p=c.getPlayer(); var level=c.getLevel(); var pos=c.getClickedPos();
		// Any failed reach, world, permission or cooldown check gives FAIL before the block is
		// even read.
		if (p==null || p.isSpectator() || !p.mayBuild() || !p.isWithinBlockInteractionRange(pos,0) || !level.hasChunkAt(pos) || level.isOutsideBuildHeight(pos) || !level.getWorldBorder().isWithinBounds(pos) || !level.mayInteract(p,pos) || !p.mayUseItemAt(pos,c.getClickedFace(),c.getItemInHand()) || p.getCooldowns().isOnCooldown(c.getItemInHand())) return InteractionResult.FAIL;
		BlockState old=level.getBlockState(pos); boolean scraping=c.isSecondaryUseActive();
		// A null target means the block has no counterpart in that direction, so PASS lets other
		// use handling run instead.
		Block target=scraping?MortarBlocks.loosen(old.getBlock()):MortarBlocks.secure(old.getBlock()); if (target==null) return InteractionResult.PASS;
		// The first clay ball stack found is the one charged later. Loosening and
		// infinite-materials players need none. The missing-clay message is only sent from the
		// server side.
		ItemStack clay=ItemStack.EMPTY; if (!scraping && !p.hasInfiniteMaterials()) { for (int i=0;i<p.getInventory().getContainerSize();i++) { ItemStack s=p.getInventory().getItem(i); if (s.is(Items.CLAY_BALL)) { clay=s; break; } } if (clay.isEmpty()) { if (!level.isClientSide()) p.sendOverlayMessage(Component.literal("You need one clay ball per block.")); return InteractionResult.FAIL; } }
		// The client stops at CONSUME. A refused setBlock fails before clay or durability is
		// spent. A loosened block gets a tick scheduled 2 ticks later. The 4-tick cooldown is only
		// applied if the trowel survived its durability loss. A pitch of 1.2 marks scraping and
		// 0.8 marks securing.
		if (!(level instanceof ServerLevel server)) return InteractionResult.CONSUME; BlockState next=target.defaultBlockState(); if (!server.setBlock(pos,next,Block.UPDATE_ALL)) return InteractionResult.FAIL; if (scraping) server.scheduleTick(pos,target,2); if (!p.hasInfiniteMaterials()) { if (!scraping) clay.shrink(1); c.getItemInHand().hurtAndBreak(1,p,c.getHand()); } p.getInventory().setChanged(); if (!c.getItemInHand().isEmpty()) p.getCooldowns().addCooldown(c.getItemInHand(),4); server.playSound(null,pos,SoundEvents.GRAVEL_PLACE,SoundSource.BLOCKS,.6F,scraping?1.2F:.8F); server.gameEvent(GameEvent.BLOCK_CHANGE,pos,GameEvent.Context.of(p,next)); return InteractionResult.SUCCESS_SERVER; }
}
