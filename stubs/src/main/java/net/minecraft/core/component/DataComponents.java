// Stand-in for Minecraft's DataComponents: the item component types the mod and the host read (saved ones have a codec).
package net.minecraft.core.component;

import java.util.Map;
import java.util.Optional;

import com.mojang.serialization.Codec;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public class DataComponents {
	private static final Codec<CustomData> DATA = Codec.of(CustomData::copyTag, t -> t instanceof CompoundTag c ? Optional.of(CustomData.of(c)) : Optional.empty());
	public static final DataComponentType<CustomData> CUSTOM_DATA = register("custom_data", DATA);
	public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size", Codec.INT);
	public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage", Codec.INT);
	public static final DataComponentType<Integer> DAMAGE = register("damage", Codec.INT);
	public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name", ComponentSerialization.CODEC);
	public static final DataComponentType<Component> ITEM_NAME = register("item_name", ComponentSerialization.CODEC);
	public static final DataComponentType<Identifier> ITEM_MODEL = register("item_model", Codec.STRING.xmap(Identifier::parse, Identifier::toString));
	/**
	 * A null codec leaves a type without persistence, so lore, tool, written book content,
	 * lodestone tracker and block state are never saved here, while the game saves all five.
	 */
	public static final DataComponentType<ItemLore> LORE = register("lore", null);
	/** Saved as enchantment id -> level; ids are looked up in the host's enchantment registry. */
	public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = register("enchantments", Codec.of(e -> {
		CompoundTag c = new CompoundTag();
		e.levels().forEach((h, level) -> c.putInt(h.unwrapKey().orElseThrow().identifier().toString(), level));
		return c;
	}, t -> {
		if (!(t instanceof CompoundTag c) || Enchantments.SILK_TOUCH == null) return Optional.empty(); // loads the host's enchantments
		Registry<Enchantment> registry = RegistryAccess.HOST.lookupOrThrow(Registries.ENCHANTMENT);
		var m = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
		for (String k : c.keySet()) registry.get(Identifier.parse(k)).ifPresent(h -> m.set(h, c.getIntOr(k, 0)));
		return Optional.of(m.toImmutable());
	}));
	public static final DataComponentType<Boolean> ENCHANTMENT_GLINT_OVERRIDE = register("enchantment_glint_override", Codec.BOOL);
	public static final DataComponentType<Tool> TOOL = register("tool", null);
	public static final DataComponentType<BundleContents> BUNDLE_CONTENTS = register("bundle_contents", Codec.of(
			b -> ItemStack.CODEC.listOf().encode(b.items().stream().map(ItemStackTemplate::create).toList()),
			t -> ItemStack.CODEC.listOf().decode(t).map(l -> new BundleContents(l.stream().map(ItemStackTemplate::fromNonEmptyStack).toList()))));
	public static final DataComponentType<WrittenBookContent> WRITTEN_BOOK_CONTENT = register("written_book_content", null);
	public static final DataComponentType<LodestoneTracker> LODESTONE_TRACKER = register("lodestone_tracker", null);
	/** Block state property names to values carried by a block item. */
	public static final DataComponentType<Map<String, String>> BLOCK_STATE = register("block_state", null);
	public static final DataComponentType<CustomData> BLOCK_ENTITY_DATA = register("block_entity_data", DATA);

	private static <T> DataComponentType<T> register(String name, Codec<T> codec) {
		var builder = DataComponentType.<T>builder();
		if (codec != null) builder.persistent(codec);
		return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, Identifier.withDefaultNamespace(name), builder.build());
	}
}
