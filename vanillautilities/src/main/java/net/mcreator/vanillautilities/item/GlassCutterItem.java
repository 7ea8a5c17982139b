/*
 * A tool that mines blocks in the glass_cutter_fragile block tag at speed 8 and lets them drop,
 * with speed 1 on everything else and one durability used per block. It has 256 durability and is
 * repaired with copper ingots. canCut decides whether a block counts as cut by this tool, and
 * lootTool gives loot code a view of the tool with Silk Touch added, for cuttable blocks only.
 */
package net.mcreator.vanillautilities.item;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemInstance;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class GlassCutterItem extends Item {
    public static final TagKey<Block> CUTTABLE = TagKey.create(
            Registries.BLOCK,
            Identifier.fromNamespaceAndPath("vanilla_utilities", "glass_cutter_fragile"));

    public GlassCutterItem(Properties properties) {
        super(properties.durability(256).repairable(Items.COPPER_INGOT)
                .component(DataComponents.TOOL, new Tool(List.of(Tool.Rule.minesAndDrops(
                                BuiltInRegistries.acquireBootstrapRegistrationLookup(BuiltInRegistries.BLOCK).getOrThrow(CUTTABLE), 8.0F)),
                        1.0F, 1, true))
                .component(DataComponents.LORE, new ItemLore(List.of(
                        Component.translatable("tooltip.vanilla_utilities.glass_cutter")))));
    }

    /**
     * An empty stack or any other item is rejected before the block is looked at.
     */
    public static boolean canCut(BlockState state, ItemInstance tool) {
        if (tool.count() <= 0 || !(tool.typeHolder().value() instanceof GlassCutterItem)) return false;
        // Blocks with block entities are never cut.
        if (state.hasBlockEntity()) return false;
        return state.is(CUTTABLE);
    }

    /** Loot-side view of the held tool with an extra Silk Touch level. Only `count`, the item type and
     *  `get` are provided; all other components come from the held tool. Non-cuttables get the tool as is. */
    public static ItemInstance lootTool(BlockState state, ItemInstance tool, Holder<Enchantment> silkTouch) {
        if (!canCut(state, tool)) return tool;
        // Starts from the tool's own enchantments; upgrade keeps a higher existing Silk Touch
        // level and otherwise sets level 1.
        var mutable = new ItemEnchantments.Mutable(tool.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY));
        mutable.upgrade(silkTouch, 1);
        var silk = mutable.toImmutable();
        return new ItemInstance() {
            public Holder<Item> typeHolder() { return tool.typeHolder(); }
            public int count() { return tool.count(); }
            @SuppressWarnings("unchecked")
            public <T> T get(DataComponentType<? extends T> type) {
                // The unchecked cast holds because silk is returned only when the requested type
                // is ENCHANTMENTS, whose values are ItemEnchantments.
                return type == DataComponents.ENCHANTMENTS ? (T) silk : tool.get(type);
            }
        };
    }
}
