/*
 * Lets a player mark two corners of a box with a tape that stacks to one, then reports the box's
 * size and block count in the action bar. The pending selection is stored under a single
 * custom-data key on the item. On the server, clicking a block sets the end corner when a start
 * already exists in the same dimension and the player is not sneaking; otherwise the click sets a
 * new start. Using the tape in the air flips hollow/solid mode, or clears the selection while
 * sneaking. selection and save are the only readers and writers of that key, and show formats
 * whatever was just saved.
 */
package net.mcreator.vanillautilities.item;

import java.util.List;
import java.util.Optional;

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
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class SurveyorsTapeItem extends Item {
	/**
	 * Key inside CUSTOM_DATA for the encoded selection; save rewrites only this key and leaves the
	 * rest of the tag as it was.
	 */
	private static final String KEY = "vanilla_utilities_survey";

	public SurveyorsTapeItem(Item.Properties properties) {
		// The three tooltip lines are part of the default LORE component, so every new tape shows
		// them; stacksTo(1) keeps each selection on its own stack.
		super(properties.stacksTo(1).component(DataComponents.LORE, new ItemLore(List.of(Component.translatable("tooltip.vanilla_utilities.surveyors_tape.corners"), Component.translatable("tooltip.vanilla_utilities.surveyors_tape.mode"), Component.translatable("tooltip.vanilla_utilities.surveyors_tape.reset")))));
	}

	public static Optional<SurveySelection> selection(ItemStack tape) {
		// A missing key, or a compound that SurveySelection.decode rejects, both come back as an
		// empty Optional.
		return tape.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getCompound(KEY).flatMap(SurveySelection::decode);
	}

	public static void save(ItemStack tape, Optional<SurveySelection> selection) {
		// copyTag returns a copy, so nothing changes until set writes it back; removing the key
		// first means an empty Optional erases the stored selection.
		CompoundTag data = tape.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		data.remove(KEY);
		selection.ifPresent(value -> data.put(KEY, value.encode()));
		tape.set(DataComponents.CUSTOM_DATA, CustomData.of(data));
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		Player player = context.getPlayer();
		Level level = context.getLevel();
		BlockPos pos = context.getClickedPos();
		ItemStack tape = context.getItemInHand();
		// Every one of these checks fails the use before anything is stored: no player, a
		// spectator, the cooldown, reach, an unloaded chunk, build height, the world border, or a
		// click on air.
		if (player == null || player.isSpectator() || player.getCooldowns().isOnCooldown(tape) || !player.isWithinBlockInteractionRange(pos, 0) || !level.hasChunkAt(pos)
				|| level.isOutsideBuildHeight(pos) || !level.getWorldBorder().isWithinBounds(pos) || level.getBlockState(pos).isAir())
			return InteractionResult.FAIL;
		// The client stops here, so only the server changes the stored selection.
		if (level.isClientSide())
			return InteractionResult.CONSUME;
		// The cooldown is keyed to the item, so it also blocks use() for the next 4 ticks.
		player.getCooldowns().addCooldown(tape, 4);
		String dimension = level.dimension().identifier().toString();
		Optional<SurveySelection> previous = selection(tape);
		// Sneaking, or a start saved in another dimension, falls through to the else branch and
		// restarts the selection from this block.
		if (!context.isSecondaryUseActive() && !previous.isEmpty() && previous.get().dimension().equals(dimension)) {
			SurveySelection selected = previous.get();
			// An empty measurement is reported as too far, and nothing is saved, so the old start
			// stays in place.
			if (SurveySelection.measure(selected.start(), pos).isEmpty()) {
				player.sendOverlayMessage(Component.translatable("message.vanilla_utilities.survey.too_far", SurveySelection.MAX_SIZE));
				return InteractionResult.SUCCESS_SERVER;
			}
			// Any earlier end corner is replaced while the start and mode are kept, so repeated
			// clicks re-measure from the same anchor.
			selected = new SurveySelection(dimension, selected.start(), Optional.of(pos.immutable()), selected.hollow());
			save(tape, Optional.of(selected));
			show(player, selected);
		} else {
			// A restart keeps the previous hollow flag, and defaults to solid when there was no
			// selection.
			SurveySelection selected = new SurveySelection(dimension, pos.immutable(), Optional.empty(), previous.map(SurveySelection::hollow).orElse(false));
			save(tape, Optional.of(selected));
			show(player, selected);
		}
		return InteractionResult.SUCCESS_SERVER;
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		ItemStack tape = player.getItemInHand(hand);
		if (player.isSpectator() || player.getCooldowns().isOnCooldown(tape))
			return InteractionResult.FAIL;
		if (level.isClientSide())
			return InteractionResult.CONSUME;
		player.getCooldowns().addCooldown(tape, 4);
		if (player.isSecondaryUseActive()) {
			// Sneak-use in the air drops the whole selection, including its mode.
			save(tape, Optional.empty());
			player.sendOverlayMessage(Component.translatable("message.vanilla_utilities.survey.cleared"));
		} else {
			Optional<SurveySelection> selected = selection(tape);
			// Without a selection in this dimension there is nothing to toggle, so the player is
			// only told how to begin.
			if (selected.isEmpty() || !selected.get().dimension().equals(level.dimension().identifier().toString())) {
				player.sendOverlayMessage(Component.translatable("message.vanilla_utilities.survey.start"));
			} else {
				SurveySelection old = selected.get();
				// Flipping hollow keeps both corners, so a finished box is re-counted in the other
				// mode at once.
				SurveySelection next = new SurveySelection(old.dimension(), old.start(), old.end(), !old.hollow());
				save(tape, Optional.of(next));
				show(player, next);
			}
		}
		return InteractionResult.SUCCESS_SERVER;
	}

	private static void show(Player player, SurveySelection selected) {
		Component mode = Component.translatable(selected.hollow() ? "message.vanilla_utilities.survey.hollow" : "message.vanilla_utilities.survey.solid");
		if (selected.end().isEmpty()) {
			player.sendOverlayMessage(Component.translatable("message.vanilla_utilities.survey.anchor", selected.start().getX(), selected.start().getY(), selected.start().getZ(), mode));
			return;
		}
		// useOn saves an end corner only after measure has returned a value for it.
		SurveySelection.Dimensions size = SurveySelection.measure(selected.start(), selected.end().get()).orElseThrow();
		long count = size.blocks(selected.hollow());
		// count / 64 and count % 64 split the total into full stacks and leftover blocks, e.g. 150
		// blocks gives 2 stacks and 22.
		player.sendOverlayMessage(Component.translatable("message.vanilla_utilities.survey.result", size.width(), size.height(), size.depth(), mode, count, count / 64, count % 64));
	}
}
