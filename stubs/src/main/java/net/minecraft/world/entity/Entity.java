// Stand-in for Minecraft's Entity: position, rotation, box, movement with block collisions and step-up, gravity, removal, saving.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class Entity {
	/**
	 * Only three of Minecraft's removal reasons are here; the real enum has more, such as
	 * CHANGED_DIMENSION.
	 */
	public enum RemovalReason {
		KILLED(true), DISCARDED(true), UNLOADED_TO_CHUNK(false);
		private final boolean destroy;
		RemovalReason(boolean destroy) { this.destroy = destroy; }
		public boolean shouldDestroy() { return destroy; }
	}

	private final EntityType<?> type;
	private Level level;
	private double x, y, z;
	private float yRot, xRot;
	private Vec3 deltaMovement = Vec3.ZERO;
	private AABB bb;
	private boolean onGround, noGravity, shiftKeyDown;
	public boolean horizontalCollision, verticalCollision, noPhysics;
	// Whether the entity keeps blocks from being placed into it (Level.isUnobstructed).
	public boolean blocksBuilding;
	public double fallDistance;
	// Rotation at the start of this tick (renderers interpolate from it).
	public float yRotO;
	public int tickCount;
	private UUID uuid = UUID.randomUUID();
	private RemovalReason removalReason;
	private InterpolationHandler interpolation;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		this.setPos(0, 0, 0);
		this.defineSynchedData(new SynchedEntityData.Builder(this));
	}
	protected abstract void defineSynchedData(SynchedEntityData.Builder builder);
	protected abstract void addAdditionalSaveData(ValueOutput out);
	protected abstract void readAdditionalSaveData(ValueInput in);
	public abstract boolean hurtServer(ServerLevel level, DamageSource source, float amount);

	public EntityType<?> getType() { return type; }
	public Level level() { return level; }
	public void setLevel(Level level) { this.level = level; }
	public UUID getUUID() { return uuid; }

	// position and box
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public Vec3 position() { return new Vec3(x, y, z); }
	public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
	public void setPos(double x, double y, double z) {
		this.x = x; this.y = y; this.z = z;
		double w = type.getWidth() / 2.0;
		this.bb = new AABB(x - w, y, z - w, x + w, y + type.getHeight(), z + w);
	}
	public void teleportTo(double x, double y, double z) { setPos(x, y, z); }
	public AABB getBoundingBox() { return bb; }
	public double distanceToSqr(double px, double py, double pz) { double dx = x - px, dy = y - py, dz = z - pz; return dx * dx + dy * dy + dz * dz; }
	public double distanceToSqr(Vec3 v) { return distanceToSqr(v.x, v.y, v.z); }
	public double distanceToSqr(Entity e) { return distanceToSqr(e.x, e.y, e.z); }

	// rotation and eyes
	public float getYRot() { return yRot; }
	public void setYRot(float r) { if (Float.isFinite(r)) yRot = r; }
	public float getXRot() { return xRot; }
	public void setXRot(float r) { if (Float.isFinite(r)) xRot = Math.clamp(r, -90F, 90F); }
	public float getEyeHeight() { return type.getEyeHeight(); }
	public double getEyeY() { return y + getEyeHeight(); }
	public Vec3 getEyePosition() { return new Vec3(x, getEyeY(), z); }
	/**
	 * partialTick is ignored in this stub; Minecraft blends the previous-tick and current rotation
	 * by it.
	 */
	public Vec3 getViewVector(float partialTick) { return calculateViewVector(xRot, yRot); }
	public Vec3 getLookAngle() { return calculateViewVector(xRot, yRot); }
	protected final Vec3 calculateViewVector(float pitch, float yaw) {
		double p = Math.toRadians(pitch), w = Math.toRadians(-yaw);
		return new Vec3(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
	}
	// Facing from yaw: 0 south, 90 west, 180 north, 270 east.
	public Direction getDirection() {
		int q = Math.floorMod((int) Math.floor(yRot / 90.0 + 0.5), 4);
		return switch (q) { case 0 -> Direction.SOUTH; case 1 -> Direction.WEST; case 2 -> Direction.NORTH; default -> Direction.EAST; };
	}
	public boolean isShiftKeyDown() { return shiftKeyDown; }
	public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }

	// motion
	public Vec3 getDeltaMovement() { return deltaMovement; }
	public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
	public void setDeltaMovement(double dx, double dy, double dz) { deltaMovement = new Vec3(dx, dy, dz); }
	public boolean onGround() { return onGround; }
	public boolean isNoGravity() { return noGravity; }
	public void setNoGravity(boolean g) { noGravity = g; }
	protected double getDefaultGravity() { return 0; }
	public final double getGravity() { return noGravity ? 0 : getDefaultGravity(); }
	protected void applyGravity() { double g = getGravity(); if (g != 0) deltaMovement = deltaMovement.add(0, -g, 0); }
	public float maxUpStep() { return 0; }
	public void resetFallDistance() { fallDistance = 0; }

	// state
	public boolean isAlive() { return !isRemoved(); }
	public boolean isRemoved() { return removalReason != null; }
	public void remove(RemovalReason reason) { if (removalReason == null) removalReason = reason; }
	public void discard() { remove(RemovalReason.DISCARDED); }
	public boolean isSpectator() { return false; }
	// No riding in this host.
	public boolean isPassenger() { return false; }
	public boolean isVehicle() { return false; }
	public boolean isPickable() { return false; }
	public boolean isPushable() { return false; }
	public boolean canBeCollidedWith(Entity entity) { return false; }
	/**
	 * Only removal counts in this stub; Minecraft's version also honours the invulnerable flag and
	 * damage sources that bypass it.
	 */
	public boolean isInvulnerableToBase(DamageSource source) { return isRemoved(); }
	public ItemStack getPickResult() { return null; }
	public InteractionResult interact(Player player, InteractionHand hand, Vec3 location) { return InteractionResult.PASS; }

	protected InterpolationHandler createInterpolationHandler() { return null; }
	public InterpolationHandler getInterpolation() {
		if (interpolation == null) interpolation = createInterpolationHandler();
		return interpolation;
	}

	/**
	 * Below the limit, Minecraft discards a plain entity and hurts a living one with out-of-world
	 * damage; this stub removes every kind at once as KILLED.
	 */
	public void tick() {
		yRotO = yRot;
		tickCount++;
		// Fell out of the world: 64 blocks below the lowest build height.
		if (y < level.getMinY() - 64) remove(RemovalReason.KILLED);
	}

	public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
		if (stack.isEmpty()) return null;
		ItemEntity item = new ItemEntity(level, x, y, z, stack);
		item.setDefaultPickUpDelay();
		level.addFreshEntity(item);
		return item;
	}

	/**
	 * Only collision and step-up happen in this stub; Minecraft's move also scales velocity by the
	 * block speed factor, handles fall damage and triggers the blocks the entity moves through.
	 */
	public void move(MoverType type, Vec3 motion) {
		if (noPhysics) { setPos(x + motion.x, y + motion.y, z + motion.z); return; }
		AABB box = bb;
		List<AABB> walls = obstacles(box.expandTowards(motion.x, motion.y, motion.z).inflate(1e-7));
		Vec3 done = collide(box, motion, walls);
		float step = maxUpStep();
		boolean xHit = done.x != motion.x, zHit = done.z != motion.z;
		boolean falling = motion.y < 0 && done.y != motion.y;
		if (step > 0 && (xHit || zHit) && (onGround || falling)) {
			List<AABB> more = obstacles(box.expandTowards(motion.x, step, motion.z).inflate(1e-7));
			double up = clip(box, 1, step, more);
			AABB raised = box.move(0, up, 0);
			double sx = clip(raised, 0, motion.x, more);
			double sz = clip(raised.move(sx, 0, 0), 2, motion.z, more);
			AABB moved = raised.move(sx, 0, sz);
			double down = clip(moved, 1, -up + Math.min(0, motion.y), more);
			if (sx * sx + sz * sz > done.x * done.x + done.z * done.z + 1e-9) done = new Vec3(sx, up + down, sz);
		}
		setPos(x + done.x, y + done.y, z + done.z);
		horizontalCollision = done.x != motion.x || done.z != motion.z;
		verticalCollision = done.y != motion.y;
		onGround = verticalCollision && motion.y < 0;
		if (onGround) fallDistance = 0; else if (done.y < 0) fallDistance -= done.y;
		Vec3 v = deltaMovement;
		setDeltaMovement(done.x != motion.x ? 0 : v.x, verticalCollision ? 0 : v.y, done.z != motion.z ? 0 : v.z);
	}
	// Block collision boxes (and solid entities) touching the given area.
	private List<AABB> obstacles(AABB area) {
		List<AABB> out = new ArrayList<>();
		for (VoxelShape s : level.getBlockCollisions(this, area)) out.addAll(s.toAabbs());
		for (Entity e : level.getEntities(this, area, e -> e.canBeCollidedWith(this))) out.add(e.getBoundingBox());
		return out;
	}
	// Moves y first, then the larger horizontal axis, each clipped against the boxes.
	private static Vec3 collide(AABB box, Vec3 m, List<AABB> walls) {
		double dy = clip(box, 1, m.y, walls); box = box.move(0, dy, 0);
		double dx, dz;
		if (Math.abs(m.x) >= Math.abs(m.z)) { dx = clip(box, 0, m.x, walls); dz = clip(box.move(dx, 0, 0), 2, m.z, walls); }
		else { dz = clip(box, 2, m.z, walls); dx = clip(box.move(0, 0, dz), 0, m.x, walls); }
		return new Vec3(dx, dy, dz);
	}
	private static double clip(AABB box, int axis, double d, List<AABB> walls) {
		if (d == 0) return 0;
		for (AABB w : walls) {
			double[] a = {box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ}, b = {w.minX, w.minY, w.minZ, w.maxX, w.maxY, w.maxZ};
			boolean overlap = true;
			for (int o = 0; o < 3; o++) if (o != axis && (a[o + 3] <= b[o] + 1e-7 || a[o] >= b[o + 3] - 1e-7)) overlap = false;
			if (!overlap) continue;
			if (d > 0 && a[axis + 3] <= b[axis] + 1e-7) d = Math.min(d, b[axis] - a[axis + 3]);
			else if (d < 0 && a[axis] >= b[axis + 3] - 1e-7) d = Math.max(d, b[axis + 3] - a[axis]);
		}
		return d;
	}

	// saving
	public void saveWithoutId(ValueOutput out) {
		// Minecraft stores position, motion and rotation as lists under Pos, Motion and Rotation,
		// and the UUID as an int array; these flat keys and the string UUID are this stub's own
		// layout.
		out.putDouble("X", x); out.putDouble("Y", y); out.putDouble("Z", z);
		out.putDouble("MotionX", deltaMovement.x); out.putDouble("MotionY", deltaMovement.y); out.putDouble("MotionZ", deltaMovement.z);
		out.putFloat("Yaw", yRot); out.putFloat("Pitch", xRot);
		out.putBoolean("OnGround", onGround); out.putBoolean("NoGravity", noGravity);
		out.putString("UUID", uuid.toString());
		addAdditionalSaveData(out);
	}
	/**
	 * Always writes in this stub; Minecraft's save returns a boolean and writes nothing for an
	 * entity removed in a way that must not be saved.
	 */
	public void save(ValueOutput out) {
		out.putString("id", EntityType.getKey(type).toString());
		saveWithoutId(out);
	}
	public void load(ValueInput in) {
		setPos(in.getDoubleOr("X", 0), in.getDoubleOr("Y", 0), in.getDoubleOr("Z", 0));
		setDeltaMovement(in.getDoubleOr("MotionX", 0), in.getDoubleOr("MotionY", 0), in.getDoubleOr("MotionZ", 0));
		yRot = in.getFloatOr("Yaw", 0); xRot = in.getFloatOr("Pitch", 0);
		onGround = in.getBooleanOr("OnGround", false); noGravity = in.getBooleanOr("NoGravity", false);
		in.getString("UUID").ifPresent(s -> uuid = UUID.fromString(s));
		readAdditionalSaveData(in);
	}
}
