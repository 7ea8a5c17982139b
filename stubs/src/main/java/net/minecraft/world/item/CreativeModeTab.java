// Stand-in for Minecraft's CreativeModeTab: a keyed tab whose listing is built from its items and the Fabric listeners.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class CreativeModeTab {
	/** The tab the Forge-registered block items name (Forge 1.19 field name). */
	public static final CreativeModeTab TAB_BUILDING_BLOCKS = register("building_blocks");
	static final CreativeModeTab INGREDIENTS = register("ingredients");
	static final CreativeModeTab TOOLS_AND_UTILITIES = register("tools_and_utilities");
	private final ResourceKey<CreativeModeTab> key;
	/** Items made with Item.Properties.tab(this), in the order they were built. */
	final List<Item> forgeItems = new ArrayList<>();

	private CreativeModeTab(ResourceKey<CreativeModeTab> key) { this.key = key; }

	private static CreativeModeTab register(String name) {
		var key = ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace(name));
		return Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, key, new CreativeModeTab(key));
	}

	public Component getDisplayName() { return Component.translatable("itemGroup." + key.identifier().getPath()); }

	/** The tab's own items, then what each modify-output listener adds, in registration order. */
	public List<ItemStack> buildContents() {
		List<ItemStack> out = new ArrayList<>();
		for (Item item : forgeItems) out.add(new ItemStack(item));
		CreativeModeTabEvents.modifyOutputEvent(key).invoker().modifyOutput(new CreativeModeTabEvents.Output(out::add));
		return out;
	}
}
