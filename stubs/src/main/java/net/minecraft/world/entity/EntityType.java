// Stand-in for Minecraft's EntityType: factory, category, size; the vanilla player, item and zombie types.
package net.minecraft.world.entity;

import java.util.Optional;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;

public class EntityType<T extends Entity> {
	public static final EntityType<Player> PLAYER = vanilla("player", Builder.<Player>createNothing(MobCategory.MISC).sized(0.6F, 1.8F).eyeHeight(1.62F));
	public static final EntityType<ItemEntity> ITEM = vanilla("item", Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F));
	public static final EntityType<Zombie> ZOMBIE = vanilla("zombie", Builder.<Zombie>of(Zombie::new, MobCategory.MONSTER).sized(0.6F, 1.95F).eyeHeight(1.74F));

	private static <T extends Entity> EntityType<T> vanilla(String id, Builder<T> b) {
		ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("minecraft", id));
		return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, b.build(key));
	}

	public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

	private final EntityFactory<T> factory;
	private final MobCategory category;
	private final float width, height, eyeHeight;
	private final ResourceKey<EntityType<?>> key;

	private EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, float eyeHeight, ResourceKey<EntityType<?>> key) {
		this.factory = factory; this.category = category; this.width = width; this.height = height; this.eyeHeight = eyeHeight; this.key = key;
	}
	public MobCategory getCategory() { return category; }
	public float getWidth() { return width; }
	public float getHeight() { return height; }
	public float getEyeHeight() { return eyeHeight; }
	public T create(Level level, EntitySpawnReason reason) { return factory == null ? null : factory.create(this, level); }
	public static Identifier getKey(EntityType<?> type) { return BuiltInRegistries.ENTITY_TYPE.getKey(type); }
	// Makes the entity named by the saved "id" and loads it.
	public static Optional<Entity> create(ValueInput in, Level level, EntitySpawnReason reason) {
		// Unlike Minecraft, no warning is logged here when the saved type cannot be created.
		return in.getString("id").map(id -> BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(id))).map(t -> (Entity) t.create(level, reason))
				.map(e -> { e.load(in); return e; });
	}
	@Override public String toString() { return key.identifier().toString(); }

	public static class Builder<T extends Entity> {
		private final EntityFactory<T> factory;
		private final MobCategory category;
		private float width = 0.6F, height = 1.8F, eyeHeight = -1;
		private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }
		public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
		public static <T extends Entity> Builder<T> createNothing(MobCategory category) { return new Builder<>(null, category); }
		public Builder<T> sized(float w, float h) { width = w; height = h; return this; }
		public Builder<T> eyeHeight(float h) { eyeHeight = h; return this; }
		// Client tracking and update rates mean nothing without a network.
		public Builder<T> clientTrackingRange(int chunks) { return this; }
		public Builder<T> updateInterval(int ticks) { return this; }
		public EntityType<T> build(ResourceKey<EntityType<?>> key) {
			return new EntityType<>(factory, category, width, height, eyeHeight < 0 ? height * 0.85F : eyeHeight, key);
		}
	}
}
