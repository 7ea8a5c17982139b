// Stand-in for Minecraft's Player: inventory, hands, abilities, reach, cooldowns, messages, drops, menus, stats.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stat;
import net.minecraft.util.Prediction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public abstract class Player extends LivingEntity {
	private final Inventory inventory = new Inventory(this);
	private final Abilities abilities = new Abilities();
	private final ItemCooldowns cooldowns = new ItemCooldowns();
	public final InventoryMenu inventoryMenu;
	public AbstractContainerMenu containerMenu;
	// What the player was told, in order: action-bar lines and chat lines.
	public final List<Component> overlayMessages = new ArrayList<>(), systemMessages = new ArrayList<>();
	public final Map<Stat<?>, Integer> stats = new HashMap<>();
	private int containerCounter;

	protected Player(Level level) {
		super(EntityType.PLAYER, level);
		inventoryMenu = new InventoryMenu(inventory, true, this);
		containerMenu = inventoryMenu;
	}
	public abstract boolean isCreative();
	@Override public abstract boolean isSpectator();

	public Inventory getInventory() { return inventory; }
	public Abilities getAbilities() { return abilities; }
	public ItemCooldowns getCooldowns() { return cooldowns; }
	public boolean mayBuild() { return abilities.mayBuild; }
	public boolean hasInfiniteMaterials() { return abilities.instabuild; }
	// Adventure mode would check the item's can-place-on rules; this host has none.
	public boolean mayUseItemAt(BlockPos pos, Direction face, ItemStack stack) { return abilities.mayBuild; }
	public boolean isSecondaryUseActive() { return isShiftKeyDown(); }
	// Mining speed of the held item on the block, and whether the block would drop with it.
	public float getDestroySpeed(BlockState state) { return getMainHandItem().getDestroySpeed(state); }
	public boolean hasCorrectToolForDrops(BlockState state) { return !state.requiresCorrectToolForDrops() || getMainHandItem().isCorrectToolForDrops(state); }

	// Hands live in the inventory: the selected slot, 40 the off hand.
	@Override public ItemStack getItemBySlot(EquipmentSlot slot) { return inventory.getItem(index(slot)); }
	@Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) { inventory.setItem(index(slot), stack); }
	private int index(EquipmentSlot slot) { return slot == EquipmentSlot.MAINHAND ? inventory.getSelectedSlot() : Inventory.SLOT_OFFHAND; }

	// reach: from the eyes to the nearest point of the block
	public double blockInteractionRange() { return isCreative() ? 5.0 : 4.5; }
	public boolean isWithinBlockInteractionRange(BlockPos pos, double buffer) {
		Vec3 e = getEyePosition();
		double dx = Math.max(0, Math.max(pos.getX() - e.x, e.x - pos.getX() - 1));
		double dy = Math.max(0, Math.max(pos.getY() - e.y, e.y - pos.getY() - 1));
		double dz = Math.max(0, Math.max(pos.getZ() - e.z, e.z - pos.getZ() - 1));
		double r = blockInteractionRange() + buffer;
		return dx * dx + dy * dy + dz * dz < r * r;
	}

	// messages
	public void sendOverlayMessage(Component message) { overlayMessages.add(message); }
	public void sendSystemMessage(Component message) { systemMessages.add(message); }

	public void awardStat(Stat<?> stat) { awardStat(stat, 1); }
	public void awardStat(Stat<?> stat, int amount) { stats.merge(stat, amount, Integer::sum); }

	// Throws the stack from the eyes along the look (or at random), not to be picked up for 2 seconds.
	public ItemEntity drop(ItemStack stack, boolean throwRandomly, Prediction prediction) {
		if (stack.isEmpty()) return null;
		ItemEntity item = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
		item.setPickUpDelay(40);
		if (throwRandomly) {
			double a = level().getRandom().nextDouble() * Math.PI * 2, s = level().getRandom().nextDouble() * 0.5;
			item.setDeltaMovement(-Math.sin(a) * s, 0.2, Math.cos(a) * s);
		} else item.setDeltaMovement(getLookAngle().scale(0.3).add(0, 0.1, 0));
		level().addFreshEntity(item);
		return item;
	}

	// menus
	public OptionalInt openMenu(MenuProvider provider) {
		if (provider == null) return OptionalInt.empty();
		if (containerMenu != inventoryMenu) closeContainer();
		containerCounter = containerCounter % 100 + 1;
		AbstractContainerMenu menu = provider.createMenu(containerCounter, inventory, this);
		if (menu == null) return OptionalInt.empty();
		containerMenu = menu;
		return OptionalInt.of(containerCounter);
	}
	public void closeContainer() {
		containerMenu.removed(this);
		containerMenu = inventoryMenu;
	}

	// fights and entity clicks
	public void attack(Entity target) {
		if (isSpectator() || !(level() instanceof ServerLevel server)) return;
		target.hurtServer(server, server.damageSources().playerAttack(this), 1F);
	}
	public InteractionResult interactOn(Entity target, InteractionHand hand, Vec3 location) {
		if (isSpectator()) return InteractionResult.PASS;
		return target.interact(this, hand, location);
	}
	@Override
	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		return !abilities.invulnerable && super.hurtServer(level, source, amount);
	}
	// A dead player stays in the world (no respawn screen here).
	@Override protected void die(DamageSource source) {}
	// The client moves players; the server does not apply physics to them.
	@Override protected void aiStep() {}

	@Override
	public void tick() {
		super.tick();
		cooldowns.tick();
		inventory.tick();
		if (containerMenu != inventoryMenu && !containerMenu.stillValid(this)) closeContainer();
	}
}
