/*
 * Links a crank to one winch block when the crank is used on it, then lets the holder run that
 * winch by using the crank in the air. The link is kept in the stack's custom data as a packed
 * block position plus a dimension identifier; use() reads both back and passes the position and
 * the sneak state to WinchLift.turn.
 */
package net.mcreator.vanillautilities.item;

import java.util.Optional;

import net.mcreator.vanillautilities.init.WinchBlocks;
import net.mcreator.vanillautilities.procedures.WinchLift;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class WinchCrankItem extends Item {
	public WinchCrankItem(Item.Properties properties) {
		super(properties.stacksTo(1));
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		Player player = context.getPlayer();
		// Only a non-spectator player allowed to build who clicks a winch block can bind; every
		// other case returns PASS so the click is not claimed.
		if (player == null || player.isSpectator() || !player.mayBuild()
				|| !context.getLevel().getBlockState(context.getClickedPos()).is(WinchBlocks.WINCH))
			return InteractionResult.PASS;
		if (!context.getLevel().isClientSide()) {
			// Copies the existing custom data and writes it back whole, so other keys on the stack
			// survive and the stored component isn't edited in place; binding again overwrites the
			// old link.
			CompoundTag data = context.getItemInHand().getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)
					.copyTag();
			data.putLong("utilitycraft_winch", context.getClickedPos().asLong());
			// The dimension is stored because the packed position alone can't tell dimensions
			// apart.
			data.putString("utilitycraft_winch_dimension", context.getLevel().dimension().identifier().toString());
			context.getItemInHand().set(DataComponents.CUSTOM_DATA, CustomData.of(data));
			player.sendOverlayMessage(Component.translatable("message.vanilla_utilities.winch.linked"));
			player.getCooldowns().addCooldown(context.getItemInHand(), 6);
		}
		return InteractionResult.SUCCESS;
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		if (hand != InteractionHand.MAIN_HAND || player.isSpectator() || !player.mayBuild()
				|| player.getCooldowns().isOnCooldown(stack))
			return InteractionResult.FAIL;
		if (level.isClientSide())
			return InteractionResult.CONSUME;
		// The cooldown is set before the link is checked, so failed attempts are also held to one
		// per 6 ticks.
		player.getCooldowns().addCooldown(stack, 6);
		CompoundTag data = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		Optional<Long> linked = data.getLong("utilitycraft_winch");
		// Refuses to turn when no winch is linked or the link was made in another dimension.
		if (linked.isEmpty() || !data.getString("utilitycraft_winch_dimension").orElse("")
				.equals(level.dimension().identifier().toString()))
			player.sendOverlayMessage(Component.translatable("message.vanilla_utilities.winch.bind_first"));
		else
			WinchLift.turn(player, BlockPos.of(linked.get()), player.isShiftKeyDown());
		return InteractionResult.SUCCESS_SERVER;
	}
}
