// Stand-in for Fabric API's CreativeModeTabEvents: per-tab listeners that add items to the tab's output in order.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class CreativeModeTabEvents {
	private CreativeModeTabEvents() {}

	private static final Map<ResourceKey<CreativeModeTab>, Event<ModifyOutput>> EVENTS = new HashMap<>();

	public static synchronized Event<ModifyOutput> modifyOutputEvent(ResourceKey<CreativeModeTab> tab) {
		return EVENTS.computeIfAbsent(tab, k -> new Event<>(ls -> out -> {
			for (ModifyOutput l : ls) l.modifyOutput(out);
		}));
	}

	@FunctionalInterface
	public interface ModifyOutput {
		void modifyOutput(Output output);
	}

	/** What a listener adds to; the tab that builds its contents passes its own sink. */
	public static final class Output {
		private final Consumer<ItemStack> sink;

		public Output(Consumer<ItemStack> sink) {
			this.sink = sink;
		}

		public void accept(Item item) {
			sink.accept(new ItemStack(item));
		}
	}
}
