/*
 * A pullable storage cart entity with a 27-slot chest inventory. Sneak-use by its owner switches
 * it between parked and pulled by that player, and a plain use opens the chest only while no one
 * is pulling. On the server, tick moves the cart toward the puller by the step HandcartMotion.pull
 * returns. Any step into unloaded, protected, blocked, unsupported or occupied space is cancelled,
 * and the cart parks itself when the puller leaves the allowed range. Damage, removal and save or
 * load share the owner, puller, health, dropped and creativeBreak fields.
 */
package net.mcreator.vanillautilities.entity;

import java.util.List;
import java.util.UUID;

import net.mcreator.vanillautilities.init.VanillaUtilitiesModItems;
import net.mcreator.vanillautilities.procedures.HandcartMotion;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.InterpolationHandler;
import net.minecraft.world.entity.LinearInterpolationHandler;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class FarmerHandcartEntity extends Entity implements MenuProvider {
	private UUID owner;
	/**
	 * The UUID of the player pulling the cart, or null when it is parked. It is never saved, so a
	 * reloaded cart always starts parked.
	 */
	private UUID puller;
	private float health = 8F;
	/**
	 * Set on the first destroying removal, so contents and the cart item drop only once.
	 */
	private boolean dropped;
	private boolean creativeBreak;
	public final SimpleContainer storage = new SimpleContainer(27) {
		@Override
		public boolean stillValid(Player player) {
			// An open chest stays valid only while the cart is alive, not being pulled, and within
			// 8 blocks (64 squared).
			return FarmerHandcartEntity.this.isAlive() && FarmerHandcartEntity.this.puller == null
					&& player.distanceToSqr(FarmerHandcartEntity.this) <= 64D;
		}
	};

	public FarmerHandcartEntity(EntityType<? extends FarmerHandcartEntity> type, Level level) {
		super(type, level);
	}
	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
	}
	@Override
	protected InterpolationHandler createInterpolationHandler() {
		return LinearInterpolationHandler.create(this, 3);
	}
	public void setOwner(UUID id) {
		this.owner = id;
	}
	public boolean belongsTo(Player player) {
		return this.owner != null && this.owner.equals(player.getUUID());
	}
	public boolean parked() {
		// The threshold of 1e-4 on the squared horizontal speed means under 0.01 blocks per tick.
		return this.puller == null && this.onGround() && this.getDeltaMovement().horizontalDistanceSqr() < 1e-4D;
	}
	public void park() {
		this.puller = null;
		// Vertical speed is kept so a parked cart still falls.
		this.setDeltaMovement(0D, this.getDeltaMovement().y, 0D);
	}
	public boolean isPickable() {
		return true;
	}
	@Override
	public boolean isPushable() {
		return false;
	}
	public boolean canBeCollidedWith(Entity entity) {
		return this.isAlive();
	}
	public float maxUpStep() {
		return 0.6F;
	}
	@Override
	protected double getDefaultGravity() {
		return 0.04D;
	}
	@Override
	public ItemStack getPickResult() {
		return new ItemStack(VanillaUtilitiesModItems.FARMERS_HANDCART);
	}
	private static void message(Player player, String key) {
		player.sendOverlayMessage(Component.translatable("message.vanilla_utilities.handcart." + key));
	}
	@Override
	public InteractionResult interact(Player player, InteractionHand hand, Vec3 location) {
		// 36 is the squared distance, so the player must be within 6 blocks.
		if (player.isSpectator() || !player.mayBuild() || !this.isAlive() || player.distanceToSqr(this) > 36D
				|| !this.level().mayInteract(player, this.blockPosition()))
			return InteractionResult.FAIL;
		if (this.level().isClientSide())
			return InteractionResult.CONSUME;
		if (player.isSecondaryUseActive()) {
			// The first player to sneak-use a cart with no owner claims it.
			if (this.owner == null)
				this.owner = player.getUUID();
			if (!this.belongsTo(player)) {
				message(player, "owner");
				return InteractionResult.SUCCESS_SERVER;
			}
			if (this.puller != null) {
				this.park();
				message(player, "parked");
			} else {
				if (player.isPassenger() || player.getAbilities().flying || player.containerMenu != player.inventoryMenu) {
					message(player, "blocked");
					return InteractionResult.SUCCESS_SERVER;
				}
				// A player pulls only one cart at a time
				for (FarmerHandcartEntity cart : this.level().getEntitiesOfClass(FarmerHandcartEntity.class, player.getBoundingBox().inflate(8D),
						other -> other != this && player.getUUID().equals(other.puller)))
					cart.park();
				this.puller = player.getUUID();
				message(player, "pulling");
			}
		} else {
			if (this.puller != null) {
				message(player, "park_first");
				return InteractionResult.SUCCESS_SERVER;
			}
			player.openMenu(this);
		}
		return InteractionResult.SUCCESS_SERVER;
	}
	@Override
	public AbstractContainerMenu createMenu(int syncId, Inventory inventory, Player player) {
		return ChestMenu.threeRows(syncId, inventory, this.storage);
	}
	// True when the box and the block layer below it are inside the build height, the world border and loaded chunks
	private boolean loaded(AABB box) {
		// The low corner sits one block below the box, so the block layer the cart rests on must
		// be loaded too. Only the four corners of that layer are checked for chunks.
		BlockPos low = BlockPos.containing(box.minX, box.minY - 1D, box.minZ);
		BlockPos high = BlockPos.containing(box.maxX, box.maxY, box.maxZ);
		return !this.level().isOutsideBuildHeight(low) && !this.level().isOutsideBuildHeight(high)
				&& this.level().getWorldBorder().isWithinBounds(box)
				&& this.level().hasChunkAt(low) && this.level().hasChunkAt(high)
				&& this.level().hasChunkAt(new BlockPos(low.getX(), low.getY(), high.getZ()))
				&& this.level().hasChunkAt(new BlockPos(high.getX(), low.getY(), low.getZ()));
	}
	@Override
	public void tick() {
		super.tick();
		if (this.level().isClientSide()) {
			this.getInterpolation().interpolate();
			return;
		}
		if (this.isRemoved())
			return;

		Vec3 pull = Vec3.ZERO;
		if (this.puller != null) {
			Player player = this.level().getPlayerByUUID(this.puller);
			// The cart detaches when the puller is gone, dead, spectating, riding, flying, more
			// than 6 blocks away, or more than 1.25 blocks higher or lower.
			if (player == null || !player.isAlive() || player.isSpectator() || player.isPassenger()
					|| player.getAbilities().flying || this.distanceToSqr(player) > 36D
					|| Math.abs(player.getY() - this.getY()) > 1.25D) {
				this.park();
				if (player != null)
					message(player, "detached");
			} else {
				int used = 0;
				for (int i = 0; i < this.storage.getContainerSize(); i++)
					if (!this.storage.getItem(i).isEmpty())
						used++;
				// The number of non-empty slots is passed to HandcartMotion.pull along with the
				// horizontal offset to the puller.
				pull = HandcartMotion.pull(player.getX() - this.getX(), player.getZ() - this.getZ(), used);
				AABB next = this.getBoundingBox().move(pull);
				// Stop when the target is unloaded, protected, blocked (unless a step up is free), over a drop or occupied by an entity
				if (!this.loaded(next)
						|| !this.level().mayInteract(player, BlockPos.containing(next.getCenter()))
						|| (!this.level().noCollision(this, next)
								&& !(this.onGround() && this.level().noCollision(this, next.move(0D, 0.6D, 0D))))
						|| this.level().noCollision(this, next.move(0D, -1D, 0D))
						|| !this.level().getEntities(this, next,
								entity -> entity != player && entity.isAlive() && !entity.isSpectator() && !(entity instanceof ItemEntity)).isEmpty())
					pull = Vec3.ZERO;
				if (pull.horizontalDistanceSqr() > 1e-4D)
					this.setYRot((float) (Math.atan2(-pull.x, pull.z) * 180D / Math.PI));
			}
		}

		double gravity = this.isNoGravity() ? 0D : 0.04D;
		// Gravity of 0.04 matches getDefaultGravity, and the fall speed is capped at 0.5 blocks
		// per tick.
		Vec3 velocity = new Vec3(pull.x, Math.max(-0.5D, this.getDeltaMovement().y - gravity), pull.z);
		// If even the gravity-only move would leave loaded space, the cart parks and freezes in
		// place.
		if (!this.loaded(this.getBoundingBox().move(velocity))) {
			this.park();
			this.setDeltaMovement(Vec3.ZERO);
			return;
		}
		this.setDeltaMovement(velocity);
		this.move(MoverType.SELF, velocity);
		// Horizontal speed is dropped after each move, so the cart never coasts. Vertical speed is
		// cleared on the ground, otherwise it is damped by 0.98.
		this.setDeltaMovement(0D, this.onGround() ? 0D : this.getDeltaMovement().y * 0.98D, 0D);
	}
	@Override
	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		if (this.isRemoved() || amount <= 0F || this.isInvulnerableToBase(source))
			return false;
		if (source.getEntity() instanceof Player player) {
			if (player.isSpectator() || !player.mayBuild() || !level.mayInteract(player, this.blockPosition()))
				return false;
			// A hit from a player with infinite materials removes the cart at once and later skips
			// the cart item drop.
			this.creativeBreak = player.hasInfiniteMaterials();
		}
		// Health starts at 8, so two hits of 4 bring it to 0 and discard the cart. Damage from
		// non-players also counts.
		this.health -= amount;
		if (this.creativeBreak || this.health <= 0F)
			this.discard();
		return true;
	}
	@Override
	public void remove(Entity.RemovalReason reason) {
		// shouldDestroy is false for unloading and dimension changes, so those keep the inventory
		// inside the entity.
		if (reason.shouldDestroy() && !this.dropped && this.level() instanceof ServerLevel server) {
			this.dropped = true;
			this.park();
			// The storage is emptied even when the entity-drops rule is off, so its items are then
			// lost.
			List<ItemStack> contents = this.storage.removeAllItems();
			if (server.getGameRules().get(GameRules.ENTITY_DROPS)) {
				for (ItemStack stack : contents)
					this.spawnAtLocation(server, stack);
				if (!this.creativeBreak)
					this.spawnAtLocation(server, new ItemStack(VanillaUtilitiesModItems.FARMERS_HANDCART));
			}
		}
		super.remove(reason);
	}
	@Override
	protected void addAdditionalSaveData(ValueOutput out) {
		ContainerHelper.saveAllItems(out, this.storage.getItems());
		out.putFloat("HandcartHealth", this.health);
		if (this.owner != null)
			out.putString("HandcartOwner", this.owner.toString());
	}
	@Override
	protected void readAdditionalSaveData(ValueInput in) {
		this.storage.clearContent();
		ContainerHelper.loadAllItems(in, this.storage.getItems());
		// The clamp to 0.1 to 8 keeps a loaded cart from starting at zero health or above the
		// maximum.
		this.health = Math.clamp(in.getFloatOr("HandcartHealth", 8F), 0.1F, 8F);
		this.owner = null;
		try {
			// UUID.fromString throws IllegalArgumentException on a malformed string. In that case
			// owner stays null, and the next player to sneak-use the cart claims it.
			this.owner = in.getString("HandcartOwner").map(UUID::fromString).orElse(null);
		} catch (IllegalArgumentException ignored) {
		}
		this.puller = null;
		this.dropped = false;
		this.creativeBreak = false;
	}
}
