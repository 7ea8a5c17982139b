// Stand-in for Minecraft's Enchantments: enchantment keys, registered into the host's enchantment registry.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Enchantments {
	public static final ResourceKey<Enchantment> SILK_TOUCH = register("silk_touch", 1);

	/**
	 * Minecraft only creates the key; this also registers an entry in the host registry.
	 */
	private static ResourceKey<Enchantment> register(String name, int maxLevel) {
		var key = ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace(name));
		Registry<Enchantment> registry = RegistryAccess.HOST.lookupOrThrow(Registries.ENCHANTMENT);
		Registry.register(registry, key, new Enchantment(Component.translatable("enchantment.minecraft." + name), maxLevel));
		return key;
	}
}
