/*
 * Runs the onyx bow's projectile. shootFrom sets the shooter, the start position and the velocity.
 * Each server tick, it searches the path for a living target, then moves, then either ends the
 * shot or applies gravity. A hit deals 6 player-attack damage credited to the shooter and discards
 * the shot; any block collision discards it too. Nothing is synced or saved beyond base entity
 * data, and the shot itself takes no damage.
 */
package net.mcreator.vanillautilities.entity;

import net.mcreator.vanillautilities.init.VanillaUtilitiesModItems;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

/** The Onyx Bow's shot; ThrownItemRenderer draws it as the onyx arrow item. */
public class OnyxBowEntity extends Entity implements ItemSupplier {
	// Not saved: a shot loaded from disk still flies but hurts no one.
	private Player shooter;

	public OnyxBowEntity(EntityType<? extends OnyxBowEntity> type, Level level) {
		super(type, level);
	}

	/**
	 * Must be called before the first tick for the shot to hurt anyone. It starts 0.1 below eye
	 * height and moves speed blocks per tick along the unit look vector; for example, speed 3
	 * gives a velocity of length 3.
	 */
	public void shootFrom(Player player, float speed) {
		this.shooter = player;
		this.setPos(player.getX(), player.getEyeY() - 0.1D, player.getZ());
		this.setDeltaMovement(player.getLookAngle().scale(speed));
	}

	@Override
	public ItemStack getItem() {
		// Builds a new stack on each call; ONYX_ARROW.get() throws if the item registry has not
		// fired yet.
		return new ItemStack(VanillaUtilitiesModItems.ONYX_ARROW.get());
	}

	@Override
	protected double getDefaultGravity() {
		// applyGravity subtracts this from vertical motion on each tick the shot flies on.
		return 0.05D;
	}

	@Override
	public void tick() {
		super.tick();
		// Clients only run the base tick; the hit search and movement happen on the server.
		if (!(this.level() instanceof ServerLevel level) || this.isRemoved())
			return;
		Vec3 motion = this.getDeltaMovement();
		// The first living thing in this tick's path takes the hit and ends the shot.
		if (this.shooter != null)
			for (Entity target : level.getEntities(this, this.getBoundingBox().expandTowards(motion.x, motion.y, motion.z),
					e -> e instanceof LivingEntity && e.isAlive() && e != this.shooter)) {
				// Takes the first entity getEntities returns, not the nearest; 6.0F is three
				// hearts before armour.
				target.hurtServer(level, level.damageSources().playerAttack(this.shooter), 6.0F);
				this.discard();
				return;
			}
		// move clips the motion against blocks and sets the collision flags checked next.
		this.move(MoverType.SELF, motion);
		// Any wall or floor contact ends the shot. Gravity applies only after a clear move, so
		// motion.y drops by 0.05 per tick: 0, then -0.05, then -0.10.
		if (this.horizontalCollision || this.verticalCollision)
			this.discard();
		else
			this.applyGravity();
	}

	@Override
	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		// Returning false makes the shot ignore every damage source.
		return false;
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
	}

	/**
	 * Nothing extra is written or read; position and motion still go through the base Entity data.
	 */
	@Override
	protected void addAdditionalSaveData(ValueOutput out) {
	}

	@Override
	protected void readAdditionalSaveData(ValueInput in) {
	}
}
