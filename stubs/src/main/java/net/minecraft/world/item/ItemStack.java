// Stand-in for Minecraft's ItemStack: an item, a count and a data component map (item defaults + changes).
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.Identifier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stats;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack implements ItemInstance {
	public static final ItemStack EMPTY = new ItemStack((Item) null, 0, new LinkedHashMap<>());
	/** Saves id, count and the components that differ from the item's defaults (those whose type has a codec). */
	public static final Codec<ItemStack> CODEC = Codec.of(ItemStack::save, ItemStack::load);
	private final Item item;
	private int count;
	final Map<DataComponentType<?>, Object> components;

	public ItemStack(ItemLike item) { this(item, 1); }

	public ItemStack(ItemLike item, int count) {
		this(item == null ? null : item.asItem(), count, item == null ? new LinkedHashMap<>() : new LinkedHashMap<>(item.asItem().components));
	}

	ItemStack(Item item, int count, Map<DataComponentType<?>, Object> components) {
		this.item = item;
		this.count = count;
		this.components = components;
	}

	public Item getItem() { return isEmpty() ? Items.AIR : item; }

	@Override
	public Holder<Item> typeHolder() { return getItem().builtInRegistryHolder(); }

	@Override
	public int count() { return getCount(); }

	public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }

	public int getCount() { return isEmpty() ? 0 : count; }

	public void setCount(int count) { if (this != EMPTY) this.count = count; }

	public void grow(int n) { setCount(count + n); }

	public void shrink(int n) { setCount(count - n); }

	/** Spends n unless the entity is a player with infinite materials. */
	public void consume(int n, LivingEntity entity) {
		if (!(entity instanceof Player p && p.hasInfiniteMaterials())) shrink(n);
	}

	public ItemStack split(int n) {
		int k = Math.min(n, getCount());
		ItemStack part = copyWithCount(k);
		shrink(k);
		return part;
	}

	public ItemStack copy() { return copyWithCount(getCount()); }

	public ItemStack copyWithCount(int n) {
		return isEmpty() ? EMPTY : new ItemStack(item, n, new LinkedHashMap<>(components));
	}

	public boolean is(Item other) { return getItem() == other; }

	public boolean is(TagKey<Item> tag) { return getItem().builtInRegistryHolder().is(tag); }

	@Override
	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }

	@SuppressWarnings("unchecked")
	public <T> T set(DataComponentType<T> type, T value) {
		if (this == EMPTY) return null;
		return (T) (value == null ? components.remove(type) : components.put(type, value));
	}

	@SuppressWarnings("unchecked")

	/** The stack's components as a map (defaults included), for ItemStackTemplate. */
	Map<DataComponentType<?>, Object> components() { return Map.copyOf(components); }

	public int getMaxStackSize() { return getOrDefault(DataComponents.MAX_STACK_SIZE, 1); }

	public boolean isStackable() { return getMaxStackSize() > 1; }

	/**
	 * The UNBREAKABLE component is not checked here, unlike Minecraft, where an unbreakable item
	 * is not damageable and takes no wear.
	 */
	public boolean isDamageableItem() { return has(DataComponents.MAX_DAMAGE) && has(DataComponents.DAMAGE); }

	public int getMaxDamage() { return getOrDefault(DataComponents.MAX_DAMAGE, 0); }

	public int getDamageValue() { return Math.clamp(getOrDefault(DataComponents.DAMAGE, 0), 0, getMaxDamage()); }

	public void setDamageValue(int damage) { set(DataComponents.DAMAGE, Math.clamp(damage, 0, getMaxDamage())); }

	public boolean isDamaged() { return isDamageableItem() && getDamageValue() > 0; }

	/** Wears the item; at full wear one item of the stack breaks and the entity is told. No wear with infinite materials. */
	public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
		// Wear is applied in full in this stub; Minecraft first lets enchantments such as
		// Unbreaking reduce it.
		if (!isDamageableItem() || amount <= 0 || entity instanceof Player p && p.hasInfiniteMaterials()) return;
		int damage = getDamageValue() + amount;
		setDamageValue(damage);
		if (damage >= getMaxDamage()) {
			ItemStack broken = copyWithCount(1);
			shrink(1);
			setDamageValue(0);
			if (entity != null) entity.onEquippedItemBroken(broken, slot);
		}
	}

	public void hurtAndBreak(int amount, LivingEntity entity, InteractionHand hand) { hurtAndBreak(amount, entity, hand.asEquipmentSlot()); }

	public boolean isEnchanted() { return !getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).isEmpty(); }

	public void enchant(Holder<Enchantment> enchantment, int level) {
		var m = new ItemEnchantments.Mutable(getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY));
		m.upgrade(enchantment, level);
		set(DataComponents.ENCHANTMENTS, m.toImmutable());
	}

	public Component getHoverName() {
		Component name = get(DataComponents.CUSTOM_NAME);
		return name != null ? name : getItem().getName(this);
	}

	public float getDestroySpeed(BlockState state) {
		Tool tool = get(DataComponents.TOOL);
		return tool != null ? tool.getMiningSpeed(state) : 1.0F;
	}

	public InteractionResult useOn(UseOnContext context) {
		Item type = getItem();
		InteractionResult result = type.useOn(context);
		if (context.getPlayer() != null && result.consumesAction()) context.getPlayer().awardStat(Stats.ITEM_USED.get(type));
		return result;
	}

	public InteractionResult use(Level level, Player player, InteractionHand hand) { return getItem().use(level, player, hand); }

	public void mineBlock(Level level, BlockState state, BlockPos pos, Player player) {
		Item type = getItem();
		if (type.mineBlock(this, level, state, pos, player)) player.awardStat(Stats.ITEM_USED.get(type));
	}

	public int getUseDuration(LivingEntity entity) { return getItem().getUseDuration(this, entity); }

	public void onUseTick(Level level, LivingEntity entity, int remaining) { getItem().onUseTick(level, entity, this, remaining); }

	public ItemStack finishUsingItem(Level level, LivingEntity entity) { return getItem().finishUsingItem(this, level, entity); }

	public boolean releaseUsing(Level level, LivingEntity entity, int remaining) { return getItem().releaseUsing(this, level, entity, remaining); }

	public void inventoryTick(Level level, Entity entity, EquipmentSlot slot) {
		if (!isEmpty() && level instanceof ServerLevel server) getItem().inventoryTick(this, server, entity, slot);
	}

	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
		if (a.getItem() != b.getItem()) return false;
		return a.isEmpty() && b.isEmpty() || Objects.equals(a.components, b.components);
	}

	public static boolean matches(ItemStack a, ItemStack b) {
		return a == b || a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
	}

	@SuppressWarnings("unchecked")
	private static Tag save(ItemStack stack) {
		CompoundTag tag = new CompoundTag(), saved = new CompoundTag();
		tag.putString("id", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
		tag.putInt("count", stack.getCount());
		// Only changed or added components are written, so a default component removed from the
		// stack leaves no trace and comes back on load, whereas Minecraft's component patch
		// records removals.
		stack.components.forEach((type, value) -> {
			Codec<Object> codec = (Codec<Object>) type.codec();
			if (codec != null && !value.equals(stack.getItem().components.get(type)))
				saved.put(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString(), codec.encode(value));
		});
		if (!saved.isEmpty()) tag.put("components", saved);
		return tag;
	}

	private static Optional<ItemStack> load(Tag tag) {
		if (!(tag instanceof CompoundTag t) || t.getString("id").map(Identifier::tryParse).filter(BuiltInRegistries.ITEM::containsKey).isEmpty())
			return Optional.empty();
		ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(t.getStringOr("id", ""))), t.getIntOr("count", 1));
		CompoundTag saved = t.getCompoundOrEmpty("components");
		for (String key : saved.keySet()) {
			DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(key));
			if (type != null && type.codec() != null) type.codec().decode(saved.get(key)).ifPresent(v -> stack.components.put(type, v));
		}
		return Optional.of(stack);
	}

	@Override
	public String toString() { return getCount() + " " + getItem(); }
}
