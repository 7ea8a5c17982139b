// Stand-in for Minecraft's server start command: boots the mod, opens a world with one player, ticks, prints the creative tabs.
package net.minecraft.server;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public final class Main {
	private Main() {}

	/** Optional argument: the number of ticks to run (default 20). */
	public static void main(String[] args) {
		FabricLoaderImpl.boot();
		MinecraftServer server = new MinecraftServer();
		ServerPlayer player = new ServerPlayer(server, server.overworld(), "Player");
		server.getPlayerList().placeNewPlayer(player);
		int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 20;
		for (int i = 0; i < ticks; i++) server.tickServer();
		System.out.println("Loaded " + String.join(", ", FabricLoaderImpl.MODS.keySet()) + "; one player joined the overworld; ran " + server.getTickCount() + " ticks.");
		for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
			var items = tab.buildContents();
			System.out.println("Creative tab " + BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab) + " \"" + tab.getDisplayName().getString() + "\" (" + items.size() + " items):");
			for (ItemStack s : items) System.out.println("  " + s.getHoverName().getString());
		}
	}
}
