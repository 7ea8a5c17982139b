// Stand-in for Minecraft's Level: blocks, block entities, ticks, entities, weather, biomes, recorded events.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.BiPredicate;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class Level implements LevelAccessor {
	public static final ResourceKey<Level> OVERWORLD = dim("overworld"), NETHER = dim("the_nether"), END = dim("the_end");

	private static ResourceKey<Level> dim(String path) {
		return ResourceKey.create(Registries.DIMENSION, Identifier.fromNamespaceAndPath("minecraft", path));
	}

	public record Sound(Entity except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
	public record Particle(Player target, ParticleOptions type, double x, double y, double z, int count) {}
	public record GameEventRecord(Holder<GameEvent> event, BlockPos pos, GameEvent.Context context) {}
	public record LevelEventRecord(int type, BlockPos pos, int data) {}
	private record Tick(BlockPos pos, Block block, long due, long order) {}

	// What the level did, in order, for tests to read.
	public final List<Sound> sounds = new ArrayList<>();
	public final List<Particle> particles = new ArrayList<>();
	public final List<GameEventRecord> gameEvents = new ArrayList<>();
	public final List<LevelEventRecord> levelEvents = new ArrayList<>();

	public final List<Entity> entities = new ArrayList<>();
	public final WorldBorder border = new WorldBorder();
	public boolean raining, thundering;
	/** Extra permission check on top of the world border (e.g. spawn protection in a test). */
	public BiPredicate<Entity, BlockPos> interactRule = (e, p) -> true;
	public Holder<Biome> defaultBiome;
	protected final MinecraftServer server;
	protected final RandomSource random = RandomSource.create();
	protected long gameTime;
	private final DamageSources damageSources = new DamageSources();
	private final ResourceKey<Level> dimension;
	private final Map<Long, BlockState> blocks = new HashMap<>();
	private final Map<Long, BlockEntity> blockEntities = new HashMap<>();
	private final Map<Long, Holder<Biome>> biomes = new HashMap<>();
	private final List<Tick> ticks = new ArrayList<>();
	private long tickOrder;
	private int depth;

	protected Level(MinecraftServer server, ResourceKey<Level> dimension) {
		this.server = server;
		this.dimension = dimension;
		defaultBiome = Biomes.holder(dimension == NETHER ? Biomes.NETHER_WASTES : dimension == END ? Biomes.THE_END : Biomes.PLAINS);
	}

	static long key(int x, int y, int z) { return ((long) (x & 0x3FFFFFF) << 38) | ((long) (z & 0x3FFFFFF) << 12) | (y & 0xFFF); }
	static long key(BlockPos p) { return key(p.getX(), p.getY(), p.getZ()); }

	public ResourceKey<Level> dimension() { return dimension; }
	public RegistryAccess registryAccess() { return RegistryAccess.HOST; }
	public DamageSources damageSources() { return damageSources; }
	public boolean isClientSide() { return false; }
	public RandomSource getRandom() { return random; }
	public long getGameTime() { return gameTime; }
	public WorldBorder getWorldBorder() { return border; }
	public boolean isRaining() { return raining; }
	public boolean isThundering() { return raining && thundering; }

	// ---- chunks, biomes, sky
	// Every chunk is loaded.
	public boolean hasChunkAt(BlockPos pos) { return true; }

	/** Biomes are kept per column (x, z). */
	public Holder<Biome> getBiome(BlockPos pos) { return biomes.getOrDefault(key(pos.getX(), 0, pos.getZ()), defaultBiome); }
	/**
	 * Height is ignored here and in getBiome; Minecraft keeps biomes per 4x4x4 cell.
	 */
	public void setBiome(BlockPos pos, ResourceKey<Biome> biome) { biomes.put(key(pos.getX(), 0, pos.getZ()), Biomes.holder(biome)); }

	/** Open sky: no occluding block or fluid at or above the position. */
	public boolean canSeeSky(BlockPos pos) {
		// Minecraft answers this from the sky light level rather than by scanning the column.
		for (int y = Math.max(pos.getY(), MIN_Y); y <= MAX_Y; y++) {
			BlockState s = getBlockState(new BlockPos(pos.getX(), y, pos.getZ()));
			if (!s.isAir() && (s.canOcclude() || !s.getFluidState().isEmpty())) return false;
		}
		return true;
	}

	public boolean mayInteract(Entity entity, BlockPos pos) { return border.isWithinBounds(pos) && interactRule.test(entity, pos); }

	// ---- blocks
	public BlockState getBlockState(BlockPos pos) {
		// Outside the build height this gives plain air; Minecraft gives void air there.
		BlockState s = isOutsideBuildHeight(pos) ? null : blocks.get(key(pos));
		return s == null ? Blocks.AIR.defaultBlockState() : s;
	}

	public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(key(pos)); }

	/**
	 * UPDATE_CLIENTS and UPDATE_IMMEDIATE are not read; Minecraft uses them to send the change to
	 * clients.
	 */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		if (isOutsideBuildHeight(pos) || !hasChunkAt(pos) || depth > 512) return false;
		BlockState old = getBlockState(pos);
		if (old == state) return false;
		pos = pos.immutable();
		long k = key(pos);
		if (state.isAir()) blocks.remove(k); else blocks.put(k, state);
		boolean changed = old.getBlock() != state.getBlock(), moved = (flags & Block.UPDATE_MOVE_BY_PISTON) != 0;
		depth++;
		try {
			BlockEntity gone = changed || !state.hasBlockEntity() ? blockEntities.remove(k) : null;
			if (gone != null && changed) gone.preRemoveSideEffects(pos, old);
			if (changed && (flags & Block.UPDATE_NEIGHBORS) != 0) old.affectNeighborsAfterRemoval((ServerLevel) this, pos, moved);
			if (state.hasBlockEntity() && getBlockState(pos) == state) {
				if (!blockEntities.containsKey(k)) {
					BlockEntity be = ((EntityBlock) state.getBlock()).newBlockEntity(pos, state);
					if (be != null) { be.setLevel(this); blockEntities.put(k, be); }
				}
			}
			if (getBlockState(pos) != state) return true;
			state.onPlace(this, pos, old, moved);
			// Minecraft also updates neighbours for output signal when the new state has an analog
			// output signal; that step does not happen here.
			if ((flags & Block.UPDATE_NEIGHBORS) != 0) updateNeighborsAt(pos, old.getBlock());
			if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0) updateNeighbourShapes(pos, flags & ~(Block.UPDATE_NEIGHBORS | Block.UPDATE_SUPPRESS_DROPS));
		} finally { depth--; }
		return true;
	}

	private void updateNeighbourShapes(BlockPos pos, int flags) {
		for (Direction d : Direction.values()) {
			BlockPos np = pos.relative(d);
			BlockState ns = getBlockState(np), nn = ns.updateShape(this, this, np, d.getOpposite(), pos, getBlockState(pos), random);
			if (nn == ns) continue;
			if (nn.isAir()) { if (!ns.isAir()) destroyBlock(np, (flags & Block.UPDATE_SUPPRESS_DROPS) == 0); }
			else setBlock(np, nn, flags);
		}
	}

	public boolean removeBlock(BlockPos pos, boolean moved) {
		return setBlock(pos, getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL | (moved ? Block.UPDATE_MOVE_BY_PISTON : 0));
	}

	public boolean destroyBlock(BlockPos pos, boolean drop) { return destroyBlock(pos, drop, null); }

	public boolean destroyBlock(BlockPos pos, boolean drop, Entity breaker) {
		BlockState s = getBlockState(pos);
		if (s.isAir()) return false;
		// Minecraft skips this event for fire blocks and, after a successful removal, also emits a
		// BLOCK_DESTROY game event; neither happens here.
		levelEvent(2001, pos, Block.getId(s));
		if (drop) Block.dropResources(s, this, pos, getBlockEntity(pos), breaker, ItemStack.EMPTY);
		return setBlock(pos, s.getFluidState().createLegacyBlock(), Block.UPDATE_ALL);
	}

	public void updateNeighborsAt(BlockPos pos, Block block) {
		for (Direction d : Direction.values()) {
			BlockPos np = pos.relative(d);
			getBlockState(np).handleNeighborChanged(this, np, block, pos, false);
		}
	}

	// ---- scheduled block ticks, run by ServerLevel.tick()
	public void scheduleTick(BlockPos pos, Block block, int delay) {
		for (Tick t : ticks) if (t.block == block && t.pos.equals(pos)) return;
		ticks.add(new Tick(pos.immutable(), block, gameTime + Math.max(delay, 1), tickOrder++));
	}

	protected void runBlockTicks() {
		List<Tick> due = new ArrayList<>();
		// All due ticks run at once; Minecraft runs at most 65536 per game tick.
		for (Tick t : ticks) if (t.due <= gameTime) due.add(t);
		ticks.removeAll(due);
		due.sort(Comparator.comparingLong(Tick::due).thenComparingLong(Tick::order));
		for (Tick t : due) {
			BlockState s = getBlockState(t.pos);
			if (s.is(t.block) && hasChunkAt(t.pos)) s.tick((ServerLevel) this, t.pos, random);
		}
	}

	// ---- redstone
	public int getSignal(BlockPos pos, Direction direction) { return getBlockState(pos).getSignal(this, pos, direction); }

	/**
	 * Signals come only from each neighbour's own getSignal; Minecraft also lets a solid
	 * conducting neighbour pass on the strongest direct signal it receives, so powered blocks do
	 * not relay power here.
	 */
	public int getBestNeighborSignal(BlockPos pos) {
		int best = 0;
		for (Direction d : Direction.values()) best = Math.max(best, getSignal(pos.relative(d), d));
		return best;
	}

	public boolean hasNeighborSignal(BlockPos pos) { return getBestNeighborSignal(pos) > 0; }

	// ---- entities
	public boolean addFreshEntity(Entity entity) {
		if (entities.contains(entity)) return false;
		entities.add(entity);
		return true;
	}

	public List<? extends Player> players() {
		List<Player> out = new ArrayList<>();
		for (Entity e : entities) if (e instanceof Player p && !p.isRemoved()) out.add(p);
		return out;
	}

	public Player getPlayerByUUID(UUID id) {
		for (Player p : players()) if (p.getUUID().equals(id)) return p;
		return null;
	}

	public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> test) {
		List<Entity> out = new ArrayList<>();
		for (Entity e : entities) if (e != except && !e.isRemoved() && e.getBoundingBox().intersects(box) && test.test(e)) out.add(e);
		return out;
	}

	public List<Entity> getEntities(Entity except, AABB box) { return getEntities(except, box, e -> !e.isSpectator()); }

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> test) {
		List<T> out = new ArrayList<>();
		for (Entity e : entities) if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box) && test.test(type.cast(e))) out.add(type.cast(e));
		return out;
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }

	// ---- collisions
	/** Block collision shapes, moved to world coordinates, that overlap the box. */
	public List<VoxelShape> getBlockCollisions(Entity entity, AABB box) {
		CollisionContext ctx = entity == null ? CollisionContext.empty() : CollisionContext.of(entity);
		List<VoxelShape> out = new ArrayList<>();
		for (int x = (int) Math.floor(box.minX) - 1; x <= (int) Math.floor(box.maxX); x++)
			for (int y = (int) Math.floor(box.minY) - 1; y <= (int) Math.floor(box.maxY); y++)
				for (int z = (int) Math.floor(box.minZ) - 1; z <= (int) Math.floor(box.maxZ); z++) {
					BlockPos p = new BlockPos(x, y, z);
					VoxelShape s = getBlockState(p).getCollisionShape(this, p, ctx);
					if (s.isEmpty()) continue;
					VoxelShape m = s.move(x, y, z);
					for (AABB b : m.toAabbs()) if (b.intersects(box)) { out.add(m); break; }
				}
		return out;
	}

	public boolean noCollision(Entity entity, AABB box) { return getBlockCollisions(entity, box).isEmpty(); }

	public boolean isUnobstructed(BlockState state, BlockPos pos, CollisionContext context) {
		VoxelShape s = state.getCollisionShape(this, pos, context);
		if (s.isEmpty()) return true;
		List<AABB> boxes = s.move(pos.getX(), pos.getY(), pos.getZ()).toAabbs();
		for (Entity e : entities)
			if (!e.isRemoved() && e.blocksBuilding) for (AABB b : boxes) if (b.intersects(e.getBoundingBox())) return false;
		return true;
	}

	// ---- recorded sounds and events
	public void playSound(Entity except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
	}

	public void playSound(Entity except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		sounds.add(new Sound(except, x, y, z, sound, source, volume, pitch));
	}

	public void gameEvent(Holder<GameEvent> event, BlockPos pos, GameEvent.Context context) { gameEvents.add(new GameEventRecord(event, pos.immutable(), context)); }
	public void gameEvent(Entity source, Holder<GameEvent> event, BlockPos pos) { gameEvent(event, pos, GameEvent.Context.of(source)); }
	public void levelEvent(int type, BlockPos pos, int data) { levelEvents.add(new LevelEventRecord(type, pos.immutable(), data)); }
	/**
	 * The source is dropped from the record; in Minecraft it is the entity left out of the
	 * broadcast.
	 */
	public void levelEvent(Entity source, int type, BlockPos pos, int data) { levelEvent(type, pos, data); }
}
