// Stand-in for Minecraft's Item: an item type with default components and the use, mine and tick hooks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Item implements ItemLike {
	/** Block -> its item, filled by BlockItem; Block.asItem() reads it through byBlock. */
	public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
	final Map<DataComponentType<?>, Object> components;
	final boolean itemDescription;

	public Item(Properties properties) {
		this.components = Map.copyOf(properties.components);
		this.itemDescription = properties.itemDescription;
		if (properties.tab != null) properties.tab.forgeItems.add(this);
	}

	public static Item byBlock(Block block) { return BY_BLOCK.getOrDefault(block, Items.AIR); }

	@Override
	public Item asItem() { return this; }

	public Holder<Item> builtInRegistryHolder() { return BuiltInRegistries.ITEM.wrapAsHolder(this); }

	public String getDescriptionId() {
		var key = BuiltInRegistries.ITEM.getKey(this);
		return "item." + key.getNamespace() + "." + key.getPath();
	}

	public Component getName(ItemStack stack) {
		Component name = stack.get(DataComponents.ITEM_NAME);
		return name != null ? name : Component.translatable(getDescriptionId());
	}

	public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

	/**
	 * Always passes here; Minecraft's default starts consuming items that carry a consumable
	 * component.
	 */
	public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }

	public ItemUseAnimation getUseAnimation(ItemStack stack) { return ItemUseAnimation.NONE; }

	public int getUseDuration(ItemStack stack, LivingEntity entity) { return 0; }

	public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remaining) {}

	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) { return stack; }

	public boolean releaseUsing(ItemStack stack, Level level, LivingEntity entity, int remaining) { return false; }

	public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, EquipmentSlot slot) {}

	/** A tool loses its per-block wear when the block is not instantly broken. */
	public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
		Tool tool = stack.get(DataComponents.TOOL);
		if (tool == null) return false;
		if (!level.isClientSide() && state.getDestroySpeed(level, pos) != 0.0F && tool.damagePerBlock() > 0)
			stack.hurtAndBreak(tool.damagePerBlock(), entity, EquipmentSlot.MAINHAND);
		return true;
	}

	public boolean canFitInsideContainerItems() { return true; }

	public boolean overrideStackedOnOther(ItemStack self, Slot slot, ClickAction action, Player player) { return false; }

	public boolean overrideOtherStackedOnMe(ItemStack self, ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess carried) { return false; }

	/** Ray from the player's eyes along the look, as far as the player's block reach. */
	protected static BlockHitResult getPlayerPOVHitResult(Level level, Player player, ClipContext.Fluid fluid) {
		Vec3 eye = player.getEyePosition();
		Vec3 end = eye.add(player.getViewVector(1.0F).scale(player.blockInteractionRange()));
		return level.clip(new ClipContext(eye, end, ClipContext.Block.OUTLINE, fluid, player));
	}

	@Override
	public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }

	public static class Properties {
		final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
		CreativeModeTab tab;
		boolean itemDescription;

		/**
		 * Starts with only a 64 stack size; Minecraft's defaults also hold rarity, lore,
		 * enchantments and more.
		 */
		public Properties() { components.put(DataComponents.MAX_STACK_SIZE, 64); }

		public <T> Properties component(DataComponentType<T> type, T value) {
			if (value == null) components.remove(type); else components.put(type, value);
			return this;
		}

		/** The key is given by registration; nothing here reads it before then. */
		public Properties setId(ResourceKey<Item> id) { return this; }

		/** A block item named like an item (seeds), not like its block. */
		public Properties useItemDescriptionPrefix() { itemDescription = true; return this; }

		public Properties stacksTo(int max) { return component(DataComponents.MAX_STACK_SIZE, max); }

		public Properties durability(int max) {
			component(DataComponents.MAX_DAMAGE, max);
			component(DataComponents.DAMAGE, 0);
			return stacksTo(1);
		}

		/** Repair needs an anvil, which the host does not have; the item is only recorded. */
		public Properties repairable(Item item) { return this; }

		/** Items never burn in this host. */
		public Properties fireResistant() { return this; }

		/** Forge 1.19 style tab membership: the tab lists the item when its contents are built. */
		public Properties tab(CreativeModeTab tab) { this.tab = tab; return this; }

		/**
		 * damage and speed are ignored by these four; Minecraft turns them into attack damage and
		 * speed attribute modifiers.
		 */
		public Properties pickaxe(ToolMaterial m, float damage, float speed) { return m.applyTool(this, BlockTags.MINEABLE_WITH_PICKAXE); }

		public Properties axe(ToolMaterial m, float damage, float speed) { return m.applyTool(this, BlockTags.MINEABLE_WITH_AXE); }

		public Properties shovel(ToolMaterial m, float damage, float speed) { return m.applyTool(this, BlockTags.MINEABLE_WITH_SHOVEL); }

		public Properties hoe(ToolMaterial m, float damage, float speed) { return m.applyTool(this, BlockTags.MINEABLE_WITH_HOE); }

		/**
		 * Gives only durability; Minecraft also adds the armour's defence modifiers and its
		 * equippable slot.
		 */
		public Properties humanoidArmor(ArmorMaterial material, ArmorType type) { return durability(type.getDurability(material.durability())); }

		/**
		 * The tool has no rules here; Minecraft's sword mines and drops cobwebs fast and cuts some
		 * plants faster.
		 */
		public Properties sword(ToolMaterial m, float damage, float speed) {
			m.applyCommon(this);
			return component(DataComponents.TOOL, new Tool(List.of(), 1.0F, 2, false));
		}
	}
}
