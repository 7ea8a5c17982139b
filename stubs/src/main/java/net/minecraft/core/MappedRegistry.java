// Stand-in for Minecraft's MappedRegistry: ordered entries, holders, code-bound tags and JSON tag files from the classpath.
package net.minecraft.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class MappedRegistry<T> implements Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Identifier defaultId;
	private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
	private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
	private final Map<TagKey<T>, Set<T>> bound = new HashMap<>();
	private final Map<TagKey<T>, List<String>> fileEntries = new HashMap<>();

	public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this(key, null); }

	/** defaultId: like vanilla's defaulted registries, unknown ids give that entry and unknown values its id. */
	public MappedRegistry(ResourceKey<? extends Registry<T>> key, Identifier defaultId) {
		this.key = key;
		this.defaultId = defaultId;
	}

	/**
	 * Registration is accepted at any time here, while the game's registries refuse it once
	 * frozen.
	 */
	public synchronized Holder.Reference<T> register(ResourceKey<T> k, T value) {
		if (byId.containsKey(k.identifier())) throw new IllegalStateException("Duplicate registration of " + k.identifier() + " in " + key.identifier());
		if (byValue.containsKey(value)) throw new IllegalStateException("Value registered twice: " + k.identifier());
		Holder.Reference<T> ref = new Holder.Reference<>(this, k, value);
		byId.put(k.identifier(), ref);
		byValue.put(value, ref);
		return ref;
	}

	/** Puts a value into a tag from code (vanilla tags the host fills). */
	public synchronized void bindTag(TagKey<T> tag, T value) { bound.computeIfAbsent(tag, t -> new HashSet<>()).add(value); }

	@Override
	public boolean isInTag(TagKey<T> tag, T value) { return inTag(tag, value, new HashSet<>()); }

	private boolean inTag(TagKey<T> tag, T value, Set<TagKey<T>> seen) {
		if (value == null || !tag.registry().identifier().equals(key.identifier()) || !seen.add(tag)) return false;
		Set<T> s;
		synchronized (this) { s = bound.get(tag); }
		if (s != null && s.contains(value)) return true;
		Identifier id = byValue.containsKey(value) ? byValue.get(value).key().identifier() : null;
		for (String e : entries(tag)) {
			if (e.startsWith("#") ? inTag(TagKey.create(key, Identifier.parse(e.substring(1))), value, seen) : Identifier.parse(e).equals(id)) return true;
		}
		return false;
	}

	/** Entries of data/<ns>/tags/<registry path>/<path>.json, from every such file on the classpath. */
	private synchronized List<String> entries(TagKey<T> tag) {
		// Entries of all matching files are appended in classpath order, and each tag is read once
		// and then cached, so a file's "replace" flag is ignored here, unlike the game, where it
		// drops entries from earlier packs.
		return fileEntries.computeIfAbsent(tag, t -> {
			List<String> out = new ArrayList<>();
			String file = "data/" + t.location().getNamespace() + "/tags/" + key.identifier().getPath() + "/" + t.location().getPath() + ".json";
			try {
				ClassLoader cl = Thread.currentThread().getContextClassLoader();
				Enumeration<URL> urls = (cl != null ? cl : MappedRegistry.class.getClassLoader()).getResources(file);
				while (urls.hasMoreElements()) {
					try (Reader r = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
						// Only plain string entries are read, so an object entry such as the
						// game's optional form with "id" and "required" fails here and surfaces as
						// the IllegalStateException below.
						for (JsonElement v : JsonParser.parseReader(r).getAsJsonObject().getAsJsonArray("values"))
							out.add(v.getAsString());
					}
				}
			} catch (Exception e) {
				throw new IllegalStateException("Bad tag file " + file, e);
			}
			return out;
		});
	}

	@Override public ResourceKey<? extends Registry<T>> key() { return key; }

	@Override
	public Identifier getKey(T value) {
		Holder.Reference<T> r = byValue.get(value);
		return r != null ? r.key().identifier() : defaultId;
	}


	@Override
	public T getValue(Identifier id) {
		Holder.Reference<T> r = id == null ? null : byId.get(id);
		if (r == null && defaultId != null) r = byId.get(defaultId);
		return r == null ? null : r.value();
	}

	@Override public Optional<Holder.Reference<T>> get(Identifier id) { return Optional.ofNullable(byId.get(id)); }
	@Override public Optional<Holder.Reference<T>> get(ResourceKey<T> k) { return get(k.identifier()); }
	@Override public Holder.Reference<T> getOrThrow(ResourceKey<T> k) { return get(k).orElseThrow(() -> new IllegalStateException("Missing " + k)); }
	@Override public HolderSet.Named<T> getOrThrow(TagKey<T> tag) { return new HolderSet.Named<>(this, tag); }
	@Override public boolean containsKey(Identifier id) { return byId.containsKey(id); }

	@Override
	public Holder<T> wrapAsHolder(T value) {
		Holder.Reference<T> r = byValue.get(value);
		return r != null ? r : Holder.direct(value);
	}

	@Override public Set<Identifier> keySet() { return Collections.unmodifiableSet(byId.keySet()); }
	@Override public Stream<T> stream() { return byId.values().stream().map(Holder.Reference::value); }
	@Override public Iterator<T> iterator() { return stream().iterator(); }
}
