package net.mcreator.vanillautilities.init;

import net.mcreator.vanillautilities.entity.OnyxBowEntity;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** The entity types of the Forge-registered content, built when the entity type registry fires. */
public class VanillaUtilitiesModEntities {
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES,
			"vanilla_utilities");
	// The onyx bow's shot; it shares its path with the bow item, as each registry keeps its own ids.
	public static final RegistryObject<EntityType<OnyxBowEntity>> ONYX_BOW = REGISTRY.register("onyx_bow",
			() -> EntityType.Builder.<OnyxBowEntity>of(OnyxBowEntity::new, MobCategory.MISC).sized(0.5f, 0.5f)
					.build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("vanilla_utilities", "onyx_bow"))));
}
