// Stand-in for Minecraft's LivingEntity: health, damage, hands and equipment, item use over ticks, walking physics.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private float health;
	protected ItemStack useItem = ItemStack.EMPTY;
	protected int useItemRemaining;
	private InteractionHand usedHand = InteractionHand.MAIN_HAND;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		health = getMaxHealth();
		blocksBuilding = true;
	}
	@Override protected void defineSynchedData(SynchedEntityData.Builder builder) {}
	/**
	 * Fixed at 20 in this stub; Minecraft reads it from the max-health attribute.
	 */
	public float getMaxHealth() { return 20F; }
	public void setHealth(float h) { health = Math.clamp(h, 0F, getMaxHealth()); }
	public boolean isDeadOrDying() { return health <= 0; }
	@Override public boolean isAlive() { return !isRemoved() && health > 0; }
	@Override protected double getDefaultGravity() { return 0.08; }
	@Override public float maxUpStep() { return 0.6F; }

	@Override
	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		// Damage goes straight to health in this stub, with none of Minecraft's armour, effects or
		// invulnerability ticks.
		if (isInvulnerableToBase(source) || isDeadOrDying() || amount <= 0) return false;
		setHealth(health - amount);
		if (isDeadOrDying()) die(source);
		return true;
	}
	/**
	 * Removed at once in this stub; Minecraft keeps a dying entity for a 20-tick death animation
	 * before removing it.
	 */
	protected void die(DamageSource source) { remove(RemovalReason.KILLED); }

	// hands and equipment
	public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
	private static EquipmentSlot slot(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND; }
	public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(slot(hand)); }
	public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(slot(hand), stack); }
	public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
	public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
	// A broken item leaves its slot (hurtAndBreak already emptied it); the level hears the break.
	public void onEquippedItemBroken(ItemStack item, EquipmentSlot slot) {
		level().playSound(null, blockPosition(), net.minecraft.sounds.SoundEvents.ITEM_BREAK, net.minecraft.sounds.SoundSource.PLAYERS, 0.8F, 0.8F);
	}

	// item use over ticks
	public boolean isUsingItem() { return !useItem.isEmpty(); }
	public void startUsingItem(InteractionHand hand) {
		ItemStack stack = getItemInHand(hand);
		if (stack.isEmpty() || isUsingItem()) return;
		useItem = stack;
		useItemRemaining = stack.getUseDuration(this);
		usedHand = hand;
	}
	public void stopUsingItem() { useItem = ItemStack.EMPTY; useItemRemaining = 0; }
	public void releaseUsingItem() {
		if (!isUsingItem()) return;
		ItemStack stack = useItem;
		int left = useItemRemaining;
		stopUsingItem();
		stack.releaseUsing(level(), this, left);
	}
	protected void completeUsingItem() {
		if (!isUsingItem()) return;
		ItemStack stack = useItem;
		InteractionHand hand = usedHand;
		ItemStack result = stack.finishUsingItem(level(), this);
		if (result != stack) setItemInHand(hand, result);
		stopUsingItem();
	}
	// Each tick: the held stack hears onUseTick with the remaining ticks, then counts down; at 0 it finishes.
	private void updatingUsingItem() {
		if (!isUsingItem()) return;
		ItemStack held = getItemInHand(usedHand);
		if (held.isEmpty() || held.getItem() != useItem.getItem()) { stopUsingItem(); return; }
		useItem = held;
		held.onUseTick(level(), this, useItemRemaining);
		if (!isUsingItem()) return;
		if (--useItemRemaining <= 0) completeUsingItem();
	}

	@Override
	public void tick() {
		super.tick();
		if (isRemoved()) return;
		updatingUsingItem();
		aiStep();
	}
	// Walking physics: gravity, collisions, ground friction.
	protected void aiStep() {
		applyGravity();
		move(MoverType.SELF, getDeltaMovement());
		Vec3 v = getDeltaMovement();
		double f = onGround() ? 0.546 : 0.91;
		setDeltaMovement(v.x * f, v.y * 0.98, v.z * f);
	}

	@Override protected void addAdditionalSaveData(ValueOutput out) { out.putFloat("Health", health); }
	@Override protected void readAdditionalSaveData(ValueInput in) { health = in.getFloatOr("Health", getMaxHealth()); }
}
