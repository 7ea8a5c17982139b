/*
 * Crop cuttings are one item type told apart by an integer kind from 0 to 3, stored in custom data
 * under utilitycraft_cutting. kind(Block) and crop(int) map between that number and the wheat,
 * carrot, potato and beetroot crop blocks, and cutting builds a stack carrying the number plus a
 * matching name and model. Using a cutting on the top of farmland places the crop through the
 * matching vanilla seed item, then sets the new crop to half its maximum age and uses up one
 * cutting.
 */
package net.mcreator.vanillautilities.item;

import net.mcreator.vanillautilities.init.VanillaUtilitiesModItems;
import net.minecraft.world.item.Item;

public class CropCuttingItem extends Item {
    public CropCuttingItem(Item.Properties properties) {
        super(properties.stacksTo(16).component(net.minecraft.core.component.DataComponents.LORE,
                new net.minecraft.world.item.component.ItemLore(java.util.List.of(net.minecraft.network.chat.Component.literal("Plant on empty farmland to preserve some growth.")))));
    }

    /**
     * Returns -1 for any block other than the four crops, and crop(-1) is null, so callers can
     * treat -1 as not a crop.
     */
    public static int kind(net.minecraft.world.level.block.Block block) {
        if (block == net.minecraft.world.level.block.Blocks.WHEAT) return 0;
        if (block == net.minecraft.world.level.block.Blocks.CARROTS) return 1;
        if (block == net.minecraft.world.level.block.Blocks.POTATOES) return 2;
        if (block == net.minecraft.world.level.block.Blocks.BEETROOTS) return 3;
        return -1;
    }

    /**
     * Inverse of kind(Block): null for any number outside 0 to 3.
     */
    public static net.minecraft.world.level.block.CropBlock crop(int kind) {
        return switch (kind) {
            case 0 -> (net.minecraft.world.level.block.CropBlock) net.minecraft.world.level.block.Blocks.WHEAT;
            case 1 -> (net.minecraft.world.level.block.CropBlock) net.minecraft.world.level.block.Blocks.CARROTS;
            case 2 -> (net.minecraft.world.level.block.CropBlock) net.minecraft.world.level.block.Blocks.POTATOES;
            case 3 -> (net.minecraft.world.level.block.CropBlock) net.minecraft.world.level.block.Blocks.BEETROOTS;
            default -> null;
        };
    }

    /**
     * The default -1 covers stacks with no custom data and stacks whose data lacks the key.
     */
    public static int kind(net.minecraft.world.item.ItemStack stack) {
        return stack.getOrDefault(net.minecraft.core.component.DataComponents.CUSTOM_DATA, net.minecraft.world.item.component.CustomData.EMPTY)
                .copyTag().getIntOr("utilitycraft_cutting", -1);
    }

    /**
     * Unknown kinds give an empty stack; the name translation key ends with the kind number, for
     * example crop_cutting.2 for potatoes.
     */
    public static net.minecraft.world.item.ItemStack cutting(int kind) {
        if (crop(kind) == null) return net.minecraft.world.item.ItemStack.EMPTY;
        var stack = new net.minecraft.world.item.ItemStack(VanillaUtilitiesModItems.CROP_CUTTING);
        var nbt = new net.minecraft.nbt.CompoundTag();
        nbt.putInt("utilitycraft_cutting", kind);
        stack.set(net.minecraft.core.component.DataComponents.CUSTOM_DATA, net.minecraft.world.item.component.CustomData.of(nbt));
        stack.set(net.minecraft.core.component.DataComponents.ITEM_NAME, net.minecraft.network.chat.Component.translatable("item.vanilla_utilities.crop_cutting." + kind));
        // Setting the model here makes a new stack show the right model before any inventory tick.
        updateModel(stack);
        return stack;
    }

    /**
     * The suffix order must match the kind numbering; a stack without a valid kind keeps whatever
     * model it has.
     */
    public static void updateModel(net.minecraft.world.item.ItemStack stack) {
        String suffix = switch (kind(stack)) {
            case 0 -> "wheat";
            case 1 -> "carrot";
            case 2 -> "potato";
            case 3 -> "beetroot";
            default -> null;
        };
        if (suffix == null) return;
        var model = net.minecraft.resources.Identifier.fromNamespaceAndPath("vanilla_utilities", "crop_cutting_" + suffix);
        // Writes the component only when it differs, so a call on every tick changes nothing once
        // the model is set.
        if (!model.equals(stack.get(net.minecraft.core.component.DataComponents.ITEM_MODEL))) {
            stack.set(net.minecraft.core.component.DataComponents.ITEM_MODEL, model);
        }
    }

    @Override
    public void inventoryTick(net.minecraft.world.item.ItemStack stack, net.minecraft.server.level.ServerLevel level, net.minecraft.world.entity.Entity entity, net.minecraft.world.entity.EquipmentSlot slot) {
        super.inventoryTick(stack, level, entity, slot);
        // Reapplied each inventory tick so the model follows the stack's stored kind.
        updateModel(stack);
    }

    @Override
    public net.minecraft.world.InteractionResult useOn(net.minecraft.world.item.context.UseOnContext context) {
        var player = context.getPlayer();
        var level = context.getLevel();
        var soil = context.getClickedPos();
        var position = soil.above();
        var crop = crop(kind(context.getItemInHand()));
        // The cutting must hold a valid kind, the top face of farmland must be clicked, and the
        // space above must be empty and open to this player for building.
        if (player == null || player.isSpectator() || !player.mayBuild() || crop == null
                || context.getClickedFace() != net.minecraft.core.Direction.UP
                || !player.isWithinBlockInteractionRange(soil, 0.0)
                || !level.hasChunkAt(position) || level.isOutsideBuildHeight(position)
                || !level.getWorldBorder().isWithinBounds(position) || !level.mayInteract(player, soil)
                || !level.mayInteract(player, position)
                || !player.mayUseItemAt(position, net.minecraft.core.Direction.UP, context.getItemInHand())
                || !level.getBlockState(soil).is(net.minecraft.world.level.block.Blocks.FARMLAND)
                || !level.isEmptyBlock(position)) {
            return net.minecraft.world.InteractionResult.FAIL;
        }
        // The client stops here; the placement below runs only on the server.
        if (level.isClientSide()) return net.minecraft.world.InteractionResult.CONSUME;
        // crop was not null above, so the kind is 0 to 3 and the default branch means beetroot.
        var seed = switch (kind(context.getItemInHand())) {
            case 0 -> net.minecraft.world.item.Items.WHEAT_SEEDS;
            case 1 -> net.minecraft.world.item.Items.CARROT;
            case 2 -> net.minecraft.world.item.Items.POTATO;
            default -> net.minecraft.world.item.Items.BEETROOT_SEEDS;
        };
        // A separate one-item seed stack does the vanilla planting, so no seeds are taken from the
        // player.
        var stack = new net.minecraft.world.item.ItemStack(seed);
        // The hit point is the top surface of the soil block on its UP face; the empty body makes
        // an anonymous subclass so this constructor form can be called here.
        var result = stack.useOn(new net.minecraft.world.item.context.UseOnContext(level, player, context.getHand(), stack,
                new net.minecraft.world.phys.BlockHitResult(net.minecraft.world.phys.Vec3.atCenterOf(soil).add(0.0, 0.5, 0.0),
                        net.minecraft.core.Direction.UP, soil, false)) {});
        // The age is changed only if vanilla placement actually put the expected crop above the
        // soil; wheat with maximum age 7 gets age 7 / 2 = 3, and beetroot with maximum age 3 gets
        // age 1.
        if (result.consumesAction() && level.getBlockState(position).is(crop)) {
            level.setBlock(position, crop.getStateForAge(crop.getMaxAge() / 2), net.minecraft.world.level.block.Block.UPDATE_ALL);
            context.getItemInHand().consume(1, player);
            return net.minecraft.world.InteractionResult.SUCCESS_SERVER;
        }
        return net.minecraft.world.InteractionResult.FAIL;
    }
}
