/*
 * A bundle that stacks to one, only takes the seed items accepted by SeedSatchelContents, cannot
 * go inside other container items, and plants from its selected entry. Using it in the air cycles
 * the selection, or with secondary use held unloads the selected entry into the inventory. Using
 * it on top of farmland plants up to three seeds in a row. Each seed is planted by running a fresh
 * one-count seed stack's own useOn, so the seed item's placement rules decide success. The static
 * helpers find a satchel holding a given seed and take one unit from it.
 */
package net.mcreator.vanillautilities.item;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BundleItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class SeedSatchelItem extends BundleItem {
    public SeedSatchelItem(Item.Properties properties) {
        // The satchel stacks to one, starts with empty contents, and carries four translated lore
        // lines.
        super(properties.stacksTo(1)
                .component(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY)
                .component(DataComponents.LORE, new ItemLore(List.of(
                        Component.translatable("tooltip.vanilla_utilities.seed_satchel.storage"),
                        Component.translatable("tooltip.vanilla_utilities.seed_satchel.plant"),
                        Component.translatable("tooltip.vanilla_utilities.seed_satchel.select"),
                        Component.translatable("tooltip.vanilla_utilities.seed_satchel.unload")))));
    }

    @Override
    public boolean canFitInsideContainerItems() {
        return false;
    }

    @Override
    public boolean overrideStackedOnOther(ItemStack self, Slot slot, ClickAction action, Player player) {
        // A primary click carrying the satchel onto a slot with a non-accepted item returns true,
        // which ends the click before BundleItem can insert the item. Empty slots and accepted
        // items fall through to BundleItem.
        if (action == ClickAction.PRIMARY && !slot.getItem().isEmpty() && !SeedSatchelContents.accepts(slot.getItem().getItem())) {
            return true;
        }
        return super.overrideStackedOnOther(self, slot, action, player);
    }

    @Override
    public boolean overrideOtherStackedOnMe(ItemStack self, ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess carried) {
        // The same filter applies when a non-accepted stack is clicked onto the satchel.
        if (action == ClickAction.PRIMARY && !other.isEmpty() && !SeedSatchelContents.accepts(other.getItem())) {
            return true;
        }
        return super.overrideOtherStackedOnMe(self, other, slot, action, player, carried);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        if (player.isSpectator()) {
            return InteractionResult.FAIL;
        }
        // The client stops here, and all contents changes happen on the server.
        if (level.isClientSide()) {
            return InteractionResult.CONSUME;
        }

        ItemStack satchel = player.getItemInHand(hand);
        BundleContents contents = satchel.getOrDefault(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY);
        if (contents.isEmpty()) {
            player.sendOverlayMessage(Component.translatable("message.vanilla_utilities.seed_satchel.empty"));
            return InteractionResult.FAIL;
        }

        // Unloads by creating the whole selected entry as a stack, moving what fits, then removing
        // one unit per moved item, so the satchel loses exactly what the inventory took. Example:
        // an entry of 50 with room for 20 leaves 30 in the satchel.
        if (player.isSecondaryUseActive()) {
            ItemStackTemplate selected = SeedSatchelContents.selected(contents);
            ItemStack returned = selected.create();
            int moved = SeedSatchelContents.returnToInventory(player.getInventory(), returned);
            for (int i = 0; i < moved; i++) {
                contents = SeedSatchelContents.consumeOne(contents, selected);
            }
            satchel.set(DataComponents.BUNDLE_CONTENTS, contents);
            if (moved == 0) {
                player.sendOverlayMessage(Component.translatable("message.vanilla_utilities.seed_satchel.full_inventory"));
            }
        } else {
            // After cycling, the message shows the new selected entry's name and that entry's own
            // count.
            contents = SeedSatchelContents.cycle(contents);
            satchel.set(DataComponents.BUNDLE_CONTENTS, contents);
            ItemStackTemplate selected = SeedSatchelContents.selected(contents);
            player.sendOverlayMessage(Component.translatable("message.vanilla_utilities.seed_satchel.selected", selected.create().getHoverName(), selected.count()));
        }

        player.getInventory().setChanged();
        return InteractionResult.SUCCESS_SERVER;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Player player = context.getPlayer();
        Level level = context.getLevel();
        BlockPos center = context.getClickedPos();
        // Planting needs a player, so a context without one fails.
        if (player == null || player.isSpectator() || !player.mayBuild()) {
            return InteractionResult.FAIL;
        }
        if (context.getClickedFace() != Direction.UP || !level.getBlockState(center).is(Blocks.FARMLAND)) {
            return InteractionResult.FAIL;
        }

        ItemStack satchel = context.getItemInHand();
        BundleContents contents = satchel.getOrDefault(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY);
        ItemStackTemplate selected = SeedSatchelContents.selected(contents);
        // Fails when nothing is selected or the selected entry is not an accepted seed, and sends
        // the empty message from the server side only.
        if (selected == null || !SeedSatchelContents.accepts(selected.item().value())) {
            if (!level.isClientSide()) {
                player.sendOverlayMessage(Component.translatable("message.vanilla_utilities.seed_satchel.empty"));
            }
            return InteractionResult.FAIL;
        }
        if (level.isClientSide()) {
            return InteractionResult.CONSUME;
        }

        Item cropSeed = selected.item().value();
        // The row runs across the player's view. Facing north or south gives EAST, so the row is
        // center, east and west. Facing east or west gives a north-south row. Secondary use plants
        // the center only.
        Direction sideways = context.getHorizontalDirection().getAxis() == Direction.Axis.Z ? Direction.EAST : Direction.NORTH;
        List<BlockPos> row = context.isSecondaryUseActive()
                ? List.of(center)
                : List.of(center, center.relative(sideways), center.relative(sideways.getOpposite()));
        int planted = 0;

        for (BlockPos soil : row) {
            // The count is re-read from the current contents on each step, so the row stops once
            // this seed runs out.
            if (SeedSatchelContents.count(contents, cropSeed) == 0) {
                break;
            }
            // A target needs a loaded chunk, permission on the soil and the block above, farmland,
            // and empty space above. An invalid center stops the whole row, while an invalid side
            // cell is just skipped.
            if (!level.hasChunkAt(soil) || !level.mayInteract(player, soil) || !level.mayInteract(player, soil.above())
                    || !level.getBlockState(soil).is(Blocks.FARMLAND) || !level.isEmptyBlock(soil.above())) {
                if (soil.equals(center)) {
                    break;
                }
                continue;
            }

            // Uses the first entry of this item, which need not be the selected one if several
            // entries share the item. It cannot be absent, because the count above was non-zero.
            ItemStackTemplate plantedSeed = contents.items().stream()
                    .filter(stack -> stack.item().value() == cropSeed)
                    .findFirst()
                    .orElseThrow();
            ItemStack seed = plantedSeed.withCount(1).create();
            // Half a block above the soil's center is the middle of its top face, which the hit
            // targets.
            BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(soil).add(0.0, 0.5, 0.0), Direction.UP, soil, false);
            // The seed stack is a fresh temporary stack, so whatever useOn does to it never
            // touches the satchel. The satchel's contents are reduced separately below.
            InteractionResult result = seed.useOn(new UseOnContext(level, player, context.getHand(), seed, hit) {});
            if (result.consumesAction()) {
                planted++;
                // Players with infinite materials plant without using up seeds, but the contents
                // are still written back.
                if (!player.hasInfiniteMaterials()) {
                    contents = SeedSatchelContents.consumeOne(contents, plantedSeed);
                }
                satchel.set(DataComponents.BUNDLE_CONTENTS, contents);
            } else if (soil.equals(center)) {
                break;
            }
        }

        player.getInventory().setChanged();
        return planted > 0 ? InteractionResult.SUCCESS_SERVER : InteractionResult.FAIL;
    }

    /**
     * Scans every slot of the inventory, not only the first INVENTORY_SIZE slots that
     * returnToInventory uses. Returns the first satchel holding at least one of the seed, or
     * ItemStack.EMPTY.
     */
    public static ItemStack findSeedSatchel(Player player, Item seed) {
        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            ItemStack stack = player.getInventory().getItem(slot);
            if (stack.getItem() instanceof SeedSatchelItem
                    && SeedSatchelContents.count(stack.getOrDefault(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY), seed) > 0) {
                return stack;
            }
        }
        return ItemStack.EMPTY;
    }

    /**
     * Removes one unit from the first entry of the seed; nothing changes if the satchel has none.
     */
    public static void consumeSeed(ItemStack satchel, Item seed) {
        satchel.set(DataComponents.BUNDLE_CONTENTS,
                SeedSatchelContents.consumeOne(satchel.getOrDefault(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY), seed));
    }
}
