package net.mcreator.vanillautilities;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;

/**
 * Loads the mod the way the host does (fabric.mod.json, once per JVM) and gives each test a new
 * server with one survival player at (0.5, 64, 0.5) who does not fall, and acts as that player does.
 */
public abstract class GameTest {
	protected MinecraftServer server;
	protected ServerLevel level;
	protected ServerPlayer player;

	@BeforeEach
	void openWorld() {
		FabricLoaderImpl.boot();
		server = new MinecraftServer();
		level = server.overworld();
		player = new ServerPlayer(server, level, "tester");
		server.getPlayerList().placeNewPlayer(player);
		player.setNoGravity(true);
		player.setPos(0.5, 64, 0.5);
	}

	protected void set(BlockPos pos, Block block) {
		level.setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL);
	}

	protected void set(BlockPos pos, BlockState state) {
		level.setBlock(pos, state, Block.UPDATE_ALL);
	}

	/** A six-log oak on grass at x, under a 3x3 crown of natural or player-placed leaves; returns its bottom log. */
	protected BlockPos tree(int x, boolean placedLeaves) {
		BlockPos base = new BlockPos(x, 61, 4);
		set(base.below(), Blocks.GRASS_BLOCK);
		for (int y = 0; y < 6; y++)
			set(base.above(y), Blocks.OAK_LOG);
		for (int dx = -1; dx <= 1; dx++)
			for (int dz = -1; dz <= 1; dz++)
				set(base.offset(dx, 6, dz), Blocks.OAK_LEAVES.defaultBlockState().setValue(LeavesBlock.PERSISTENT, placedLeaves));
		return base;
	}

	protected BlockState at(BlockPos pos) {
		return level.getBlockState(pos);
	}

	/** Puts the stack in the main hand and returns it (the very stack the player holds). */
	protected ItemStack hold(ItemStack stack) {
		player.setItemInHand(InteractionHand.MAIN_HAND, stack);
		return player.getMainHandItem();
	}

	protected ItemStack hold(Item item) {
		return hold(new ItemStack(item));
	}

	protected void give(Item item, int count) {
		player.getInventory().add(new ItemStack(item, count));
	}

	protected int count(Item item) {
		int n = 0;
		for (int i = 0; i < player.getInventory().getContainerSize(); i++)
			if (player.getInventory().getItem(i).is(item))
				n += player.getInventory().getItem(i).getCount();
		return n;
	}

	protected void sneak(boolean down) {
		player.setShiftKeyDown(down);
	}

	/** A right-click on the given face of the block, with the main hand. */
	protected InteractionResult useOn(BlockPos pos, Direction face) {
		var hit = new BlockHitResult(Vec3.atCenterOf(pos).add(face.getStepX() * 0.5, face.getStepY() * 0.5, face.getStepZ() * 0.5), face, pos, false);
		return player.gameMode.useItemOn(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND, hit);
	}

	protected InteractionResult useOn(BlockPos pos) {
		return useOn(pos, Direction.UP);
	}

	/** A right-click in the air, with the main hand. */
	protected InteractionResult use() {
		return player.gameMode.useItem(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND);
	}

	protected boolean mine(BlockPos pos) {
		return player.gameMode.destroyBlock(pos);
	}

	protected void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			server.tickServer();
	}

	/** The newest overlay message, as the player reads it. */
	protected String lastMessage() {
		var all = player.overlayMessages;
		return all.isEmpty() ? "" : all.getLast().getString();
	}
}
