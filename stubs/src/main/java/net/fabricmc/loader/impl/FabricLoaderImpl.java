// Stand-in for the Fabric loader: reads every fabric.mod.json, applies mixins, runs entrypoints, fires Forge registries and client handlers.
package net.fabricmc.loader.impl;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class FabricLoaderImpl {
	private FabricLoaderImpl() {}

	/** The loaded mods' fabric.mod.json, by mod id. */
	public static final Map<String, JsonObject> MODS = new LinkedHashMap<>();
	private static boolean booted;

	/** Loads every mod on the classpath, once per JVM: mixins, main entrypoints, Forge registries, client entrypoints, Forge client handlers. */
	public static synchronized void boot() {
		if (booted) return;
		booted = true;
		ClassLoader cl = FabricLoaderImpl.class.getClassLoader();
		try {
			for (URL u : Collections.list(cl.getResources("fabric.mod.json")))
				try (var r = new InputStreamReader(u.openStream(), StandardCharsets.UTF_8)) {
					JsonObject o = JsonParser.parseReader(r).getAsJsonObject();
					MODS.putIfAbsent(o.get("id").getAsString(), o);
				}
			// Mixins are not woven into any class here; MixinHooks only records handlers that the
			// stub target methods call themselves.
			for (JsonObject mod : MODS.values())
				if (mod.has("mixins")) for (JsonElement e : mod.getAsJsonArray("mixins"))
					MixinHooks.loadConfig(cl, e.isJsonObject() ? e.getAsJsonObject().get("config").getAsString() : e.getAsString());
			for (JsonObject mod : MODS.values())
				for (Class<?> c : entrypoints(cl, mod, "main")) ((ModInitializer) c.getDeclaredConstructor().newInstance()).onInitialize();
			IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
			for (ForgeRegistries.Entry<?> reg : ForgeRegistries.ORDER) bus.post(new RegisterEvent(reg));
			// Client start.
			for (JsonObject mod : MODS.values())
				for (Class<?> c : entrypoints(cl, mod, "client")) ((ClientModInitializer) c.getDeclaredConstructor().newInstance()).onInitializeClient();
			for (JsonObject mod : MODS.values())
				for (Class<?> c : entrypoints(cl, mod, "main")) for (Class<?> s : clientSubscribers(cl, c)) bus.register(s);
			bus.post(new EntityRenderersEvent.RegisterRenderers());
			EntityRenderers.createRenderers();
		} catch (Exception e) {
			throw new IllegalStateException("Mod loading failed", e);
		}
	}

	/**
	 * Every entry is loaded as a class and later built with its no-arg constructor; Fabric's
	 * adapter key and its Class::member references to fields or methods are not supported in this
	 * stub.
	 */
	private static List<Class<?>> entrypoints(ClassLoader cl, JsonObject mod, String kind) throws ClassNotFoundException {
		List<Class<?>> out = new ArrayList<>();
		JsonObject eps = mod.getAsJsonObject("entrypoints");
		if (eps != null && eps.has(kind))
			for (JsonElement e : eps.getAsJsonArray(kind))
				out.add(Class.forName(e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString(), true, cl));
		return out;
	}

	/** The mod lists no handlers: the classpath entry holding its entrypoint is scanned for @Mod.EventBusSubscriber(bus = MOD, value has CLIENT). */
	private static List<Class<?>> clientSubscribers(ClassLoader cl, Class<?> entry) throws Exception {
		Path root = Path.of(entry.getProtectionDomain().getCodeSource().getLocation().toURI());
		List<String> names = new ArrayList<>();
		List<Class<?>> out = new ArrayList<>();
		if (Files.isDirectory(root)) {
			try (Stream<Path> s = Files.walk(root)) {
				for (Path p : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".class"))::iterator)
					if (mentionsSubscriber(Files.readAllBytes(p))) names.add(root.relativize(p).toString().replace('\\', '/'));
			}
		} else try (JarFile jar = new JarFile(root.toFile())) {
			for (JarEntry e : Collections.list(jar.entries()))
				if (e.getName().endsWith(".class")) try (var in = jar.getInputStream(e)) {
					if (mentionsSubscriber(in.readAllBytes())) names.add(e.getName());
				}
		}
		Collections.sort(names);
		for (String n : names) {
			Class<?> c = Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, cl);
			Mod.EventBusSubscriber a = c.getAnnotation(Mod.EventBusSubscriber.class);
			// Only MOD-bus subscribers whose sides include CLIENT are kept; Forge also registers
			// FORGE-bus subscribers on its main event bus.
			if (a != null && a.bus() == Mod.EventBusSubscriber.Bus.MOD && Arrays.asList(a.value()).contains(Dist.CLIENT)) out.add(c);
		}
		return out;
	}

	// Cheap pre-check so only classes naming the annotation get loaded.
	private static boolean mentionsSubscriber(byte[] b) {
		return new String(b, StandardCharsets.ISO_8859_1).contains("net/minecraftforge/fml/common/Mod$EventBusSubscriber");
	}
}
