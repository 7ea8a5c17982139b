// Stand-in for Minecraft's ItemEntity: a dropped stack that falls, slides and despawns.
package net.minecraft.world.entity.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
	private ItemStack item = ItemStack.EMPTY;
	private int age, pickupDelay, health = 5;

	public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
	public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
		this(level, x, y, z, stack, level.getRandom().nextDouble() * 0.2 - 0.1, 0.2, level.getRandom().nextDouble() * 0.2 - 0.1);
	}
	public ItemEntity(Level level, double x, double y, double z, ItemStack stack, double dx, double dy, double dz) {
		this(EntityType.ITEM, level);
		setPos(x, y, z);
		setDeltaMovement(dx, dy, dz);
		setItem(stack);
	}
	@Override protected void defineSynchedData(SynchedEntityData.Builder builder) {}
	public ItemStack getItem() { return item; }
	public void setItem(ItemStack stack) { item = stack; }
	public void setPickUpDelay(int ticks) { pickupDelay = ticks; }
	public void setDefaultPickUpDelay() { pickupDelay = 10; }
	@Override protected double getDefaultGravity() { return 0.04; }

	@Override
	public void tick() {
		// Unlike Minecraft, a dropped stack in this stub never merges with nearby items and does
		// not float in water.
		super.tick();
		if (isRemoved()) return;
		if (item.isEmpty()) { discard(); return; }
		if (pickupDelay > 0) pickupDelay--;
		applyGravity();
		move(MoverType.SELF, getDeltaMovement());
		Vec3 v = getDeltaMovement();
		double f = onGround() ? 0.588 : 0.98;
		setDeltaMovement(v.x * f, v.y * 0.98, v.z * f);
		// Despawns after five minutes.
		if (++age >= 6000) discard();
	}
	@Override
	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		if (isInvulnerableToBase(source)) return false;
		// Truncates the amount before subtracting, so a hit of 0.5 leaves 5 health in this stub,
		// where Minecraft's (int) (health - amount) gives 4.
		health -= (int) amount;
		if (health <= 0) discard();
		return true;
	}
	@Override protected void addAdditionalSaveData(ValueOutput out) {
		out.putInt("Age", age); out.putInt("PickupDelay", pickupDelay);
		if (!item.isEmpty()) out.store("Item", ItemStack.CODEC, item);
	}
	@Override protected void readAdditionalSaveData(ValueInput in) {
		age = in.getIntOr("Age", 0); pickupDelay = in.getIntOr("PickupDelay", 0);
		item = in.read("Item", ItemStack.CODEC).orElse(ItemStack.EMPTY);
	}
}
