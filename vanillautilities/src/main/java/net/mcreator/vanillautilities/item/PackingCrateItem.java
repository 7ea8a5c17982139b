/*
 * Crate item that lifts a group of up to 3x3x3 full, supported blocks out of the world into its
 * own custom data, and later places them back against a clicked face. Packing needs two sneak-uses
 * to mark corners. Every pack or unpack first shows a particle preview, stored per player, and
 * only runs when the same use is repeated within 100 ticks. The move itself checks everything
 * twice, removes or places blocks one at a time while saving progress to the stack, and charges
 * paper and string for packed blocks. A thread-local flag blocks crate uses that start while a
 * move is running.
 */
package net.mcreator.vanillautilities.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;

public class PackingCrateItem extends Item {
	/**
	 * CARGO holds the encoded contents. CORNER holds the first corner as a dimension string plus a
	 * packed long position.
	 */
	private static final String CARGO="utilitycraft_crate", CORNER="utilitycraft_crate_corner";
	/**
	 * Each server player has at most one pending preview. Weak keys let entries go once nothing
	 * else references that player.
	 */
	private static final Map<ServerPlayer,Preview> PREVIEWS=new WeakHashMap<>();
	// Set while blocks are being moved so nested use callbacks don't re-enter the crate
	private static final ThreadLocal<Boolean> MOVING=ThreadLocal.withInitial(()->false);
	/**
	 * A snapshot of the first use. The confirming use must match every field, and until is the
	 * game-time deadline.
	 */
	private record Preview(String dimension,BlockPos clicked,Direction face,InteractionHand hand,ItemStack stack,CrateContents cargo,BlockPos origin,boolean packing,long until) {}
	/**
	 * The stack is limited to one crate because all cargo lives in that stack's custom data.
	 */
	public PackingCrateItem(Properties p) { super(p.stacksTo(1)); }
	/**
	 * This works on a copy of the tag, so edits only take effect when written back with set.
	 */
	private static CompoundTag data(ItemStack s) { return s.getOrDefault(DataComponents.CUSTOM_DATA,CustomData.EMPTY).copyTag(); }
	/**
	 * The result is empty both when there is no cargo tag and when decoding fails.
	 */
	public static Optional<CrateContents> contents(ItemStack s) { return data(s).getCompound(CARGO).flatMap(CrateContents::decode); }
	/**
	 * An empty cargo removes the key so the crate reads as empty again. The pending corner is
	 * always cleared.
	 */
	public static void save(ItemStack s,CrateContents cargo) { CompoundTag n=data(s); if (cargo.count()==0) n.remove(CARGO); else n.put(CARGO,cargo.encode()); n.remove(CORNER); s.set(DataComponents.CUSTOM_DATA,CustomData.of(n)); }
	private static void say(Player p,String text) { p.sendOverlayMessage(Component.literal(text)); }
	private static boolean allowed(Player p,BlockPos pos) { Level l=p.level(); return !l.isOutsideBuildHeight(pos) && l.hasChunkAt(pos) && l.getWorldBorder().isWithinBounds(pos) && p.isWithinBlockInteractionRange(pos,0) && l.mayInteract(p,pos); }
	/**
	 * Counts matching items across every inventory slot.
	 */
	private static int available(Player p,Item item) { int count=0; for (int i=0;i<p.getInventory().getContainerSize();i++) { ItemStack s=p.getInventory().getItem(i); if (s.is(item)) count+=s.getCount(); } return count; }
	/**
	 * Takes items from slots in order until the count is met. If there are too few, it takes
	 * whatever is there.
	 */
	private static void spend(Player p,Item item,int count) { if (p.hasInfiniteMaterials()) return; for (int i=0;i<p.getInventory().getContainerSize()&&count>0;i++) { ItemStack s=p.getInventory().getItem(i); if (s.is(item)) { int n=Math.min(count,s.getCount()); s.shrink(n); count-=n; } } }
	/**
	 * The 6-tick cooldown is set before any branch, so hint messages are rate-limited too. Cargo
	 * that exists but fails to decode is refused rather than overwritten. An empty crate means
	 * this use packs.
	 */
	@Override public InteractionResult useOn(UseOnContext c) { Player p=c.getPlayer(); ItemStack stack=c.getItemInHand(); if (p==null || p.isSpectator() || !p.mayBuild() || MOVING.get() || p.getCooldowns().isOnCooldown(stack) || !allowed(p,c.getClickedPos())) return InteractionResult.FAIL; if (c.getLevel().isClientSide()) return InteractionResult.CONSUME; if (!(p instanceof ServerPlayer player)) return InteractionResult.FAIL; p.getCooldowns().addCooldown(stack,6); CompoundTag n=data(stack); Optional<CrateContents> loaded=contents(stack); if (n.contains(CARGO) && loaded.isEmpty()) { say(p,"Unrecognized crate data; cargo was kept untouched."); return InteractionResult.FAIL; } boolean packing=loaded.isEmpty(); String dim=p.level().dimension().identifier().toString(); BlockPos origin; CrateContents cargo;
		// A missing corner, or one from another dimension, makes this click the first corner. Any
		// pending preview is dropped.
		if (packing) { if (!c.isSecondaryUseActive()) { say(p,"Sneak-use two corners to pack a group up to 3x3x3."); return InteractionResult.SUCCESS_SERVER; } Optional<CompoundTag> corner=n.getCompound(CORNER); if (corner.isEmpty() || !corner.get().getString("dim").orElse("").equals(dim)) { CompoundTag first=new CompoundTag(); first.putString("dim",dim); first.putLong("pos",c.getClickedPos().asLong()); n.put(CORNER,first); stack.set(DataComponents.CUSTOM_DATA,CustomData.of(n)); PREVIEWS.remove(player); say(p,"First corner set. Sneak-use the opposite corner."); return InteractionResult.SUCCESS_SERVER; }
			// Sizes are computed in long so the subtraction cannot overflow. For example, corners
			// (0,64,0) and (2,66,1) give 3x3x2 with origin (0,64,0). An oversized box keeps the
			// stored corner.
			BlockPos a=BlockPos.of(corner.get().getLongOr("pos",c.getClickedPos().asLong())), b=c.getClickedPos(); long w=Math.abs((long)a.getX()-b.getX())+1,h=Math.abs((long)a.getY()-b.getY())+1,d=Math.abs((long)a.getZ()-b.getZ())+1; if (w>3||h>3||d>3) { say(p,"Maximum selection: 3x3x3. Sneak-use air to reset."); return InteractionResult.SUCCESS_SERVER; } origin=new BlockPos(Math.min(a.getX(),b.getX()),Math.min(a.getY(),b.getY()),Math.min(a.getZ(),b.getZ())); ArrayList<String> ids=new ArrayList<>();
			// Ids are filled with x varying fastest, then z, then y. Unsupported, fluid-holding or
			// non-full blocks are recorded as air, so they stay in the world.
			for (int y=0;y<h;y++) for (int z=0;z<d;z++) for (int x=0;x<w;x++) { BlockPos pos=origin.offset(x,y,z); if (!allowed(p,pos)) { say(p,"Keep the whole selection within reach and build permissions."); return InteractionResult.FAIL; } BlockState state=p.level().getBlockState(pos); String id=BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString(); ids.add(CrateContents.supports(id)&&state.getFluidState().isEmpty()&&state.isCollisionShapeFullBlock(p.level(),pos)?id:"minecraft:air"); }
			// The int casts cannot lose data because each size is at most 3.
			cargo=new CrateContents((int)w,(int)h,(int)d,ids);
		} else { cargo=loaded.get(); origin=c.getClickedPos().relative(c.getClickedFace()); }
		// When unpacking, origin is the cell next to the clicked face. Cargo that is all air stops
		// here, for either direction.
		if (cargo.count()==0) { say(p,"No supported decorative blocks selected. Containers stay behind."); return InteractionResult.SUCCESS_SERVER; }
		// The move only runs when an identical use repeats the pending preview in time
		var old=PREVIEWS.remove(player); boolean confirm=old!=null && old.until>=p.level().getGameTime() && old.dimension.equals(dim) && old.clicked.equals(c.getClickedPos()) && old.face==c.getClickedFace() && old.hand==c.getHand() && old.packing==packing && old.origin.equals(origin) && old.cargo.equals(cargo) && ItemStack.isSameItemSameComponents(old.stack,stack);
		// Because the lookup above always removes the old preview, any use that does not match
		// starts a new one. That use shows particles over the non-air target cells and sets a
		// deadline 100 ticks ahead, which is 5 seconds at 20 ticks per second.
		if (!confirm) { for (int i=0;i<cargo.blocks().size();i++) if (!cargo.blocks().get(i).equals("minecraft:air")) { var pos=cargo.position(origin,i); player.level().sendParticles(player,ParticleTypes.END_ROD,false,false,pos.getX()+.5,pos.getY()+.5,pos.getZ()+.5,2,.15,.15,.15,0); } PREVIEWS.put(player,new Preview(dim,c.getClickedPos().immutable(),c.getClickedFace(),c.getHand(),stack.copy(),cargo,origin,packing,p.level().getGameTime()+100)); say(p,(packing?"Pack ":"Unpack ")+cargo.count()+" blocks? Repeat within 5s."+(packing?" Costs "+cargo.wrapping()+" paper + string.":"")); return InteractionResult.SUCCESS_SERVER; }
		// Reaching this point means the repeated use matched the preview in time.
		move(player,stack,cargo,origin,packing,c); return InteractionResult.SUCCESS_SERVER; }
	/**
	 * Checks each non-air cell. Packing needs the block in its exact default state, full and
	 * without fluid. Unpacking needs air, placement permission, a spot where the block can survive
	 * and no entity in the way. With callbacks on, Fabric break and use events can veto the move,
	 * and a use callback must answer PASS. The move runs this with callbacks, re-checks that the
	 * held stack is unchanged, then runs it again without callbacks.
	 */
	private static boolean preflight(ServerPlayer p,CrateContents cargo,BlockPos origin,boolean packing,UseOnContext c, boolean callbacks) { for (int i=0;i<cargo.blocks().size();i++) { String id=cargo.blocks().get(i); if (id.equals("minecraft:air")) continue; var pos=cargo.position(origin,i); if (!allowed(p,pos)) return false; var state=BuiltInRegistries.BLOCK.getValue(Identifier.parse(id)).defaultBlockState(); var current=p.level().getBlockState(pos); if (packing) { if (current!=state || !current.getFluidState().isEmpty() || !current.isCollisionShapeFullBlock(p.level(),pos)) return false; if (callbacks && !PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(p.level(),p,pos,current,null)) return false; } else { ItemStack s=new ItemStack(state.getBlock()); if (!current.isAir() || !p.mayUseItemAt(pos,c.getClickedFace(),s) || !state.canSurvive(p.level(),pos) || !p.level().isUnobstructed(state,pos,CollisionContext.of(p))) return false; BlockHitResult hit=new BlockHitResult(Vec3.atCenterOf(pos),c.getClickedFace(),pos,false); if (callbacks && UseBlockCallback.EVENT.invoker().interact(p,p.level(),c.getHand(),hit)!=InteractionResult.PASS) return false; } } return true; }
	// The crate contents are saved after every block so an interrupted move never loses or duplicates blocks
	private static void move(ServerPlayer p,ItemStack stack,CrateContents cargo,BlockPos origin,boolean packing,UseOnContext c) { ItemStack before=stack.copy(); MOVING.set(true); try { if (!preflight(p,cargo,origin,packing,c,true) || p.getItemInHand(c.getHand())!=stack || !ItemStack.isSameItemSameComponents(before,stack) || !p.mayBuild() || p.isSpectator() || !preflight(p,cargo,origin,packing,c,false)) { say(p,"Move blocked: check reach, permissions, empty space and entities."); return; } if (packing && !p.hasInfiniteMaterials() && (available(p,Items.PAPER)<cargo.wrapping() || available(p,Items.STRING)<cargo.wrapping())) { say(p,"Need "+cargo.wrapping()+" paper and "+cargo.wrapping()+" string."); return; } CrateContents ledger=packing ? new CrateContents(cargo.width(),cargo.height(),cargo.depth(),Collections.nCopies(cargo.blocks().size(),"minecraft:air")) : cargo; ArrayList<BlockPos> changed=new ArrayList<>(); for (int i=0;i<cargo.blocks().size();i++) { String id=cargo.blocks().get(i); if (id.equals("minecraft:air")) continue; var pos=cargo.position(origin,i); var state=BuiltInRegistries.BLOCK.getValue(Identifier.parse(id)).defaultBlockState(); if ((packing ? p.level().getBlockState(pos)!=state : !p.level().getBlockState(pos).isAir()) || !p.level().setBlock(pos,packing?Blocks.AIR.defaultBlockState():state,Block.UPDATE_CLIENTS)) break; ledger=ledger.with(i,packing?id:"minecraft:air"); save(stack,ledger); changed.add(pos); }
		// In the loop above, the ledger starts all air when packing, or full when unpacking. It
		// records each moved cell, is saved after each one, and stops at the first cell that
		// changed or refused. The charge is rounded up per 8 moved blocks, so 27 blocks cost
		// (27+7)/8 = 4 paper and 4 string.
		if (packing && !changed.isEmpty()) { int cost=(changed.size()+7)/8; spend(p,Items.PAPER,cost); spend(p,Items.STRING,cost); }
		// Blocks were set with client updates only, so neighbor updates run here after the whole
		// group has moved. The finally block resets MOVING even when an exception is thrown.
		for (var pos : changed) p.level().updateNeighborsAt(pos,p.level().getBlockState(pos).getBlock()); if (!changed.isEmpty()) p.level().playSound(null,origin,SoundEvents.WOOD_PLACE,SoundSource.BLOCKS,.7F,1F); p.getInventory().setChanged(); say(p,(packing?"Packed ":"Unpacked ")+changed.size()+" blocks."); } finally { MOVING.remove(); } }
	/**
	 * A use in the air always drops the pending preview. Sneaking clears only the corner and keeps
	 * the cargo. Otherwise the player is told the packed count or that the crate is empty.
	 */
	@Override public InteractionResult use(Level level,Player p,InteractionHand hand) { if (level.isClientSide()) return InteractionResult.CONSUME; if (!(p instanceof ServerPlayer player) || MOVING.get()) return InteractionResult.FAIL; PREVIEWS.remove(player); ItemStack s=p.getItemInHand(hand); if (p.isSecondaryUseActive()) { CompoundTag n=data(s); n.remove(CORNER); s.set(DataComponents.CUSTOM_DATA,CustomData.of(n)); say(p,"Selection cancelled; packed cargo kept."); } else say(p,contents(s).map(cargo->"Packed blocks: "+cargo.count()+". Use a face to preview unpacking.").orElse("Empty crate. Sneak-use two corners to pack.")); return InteractionResult.SUCCESS_SERVER; }
}
