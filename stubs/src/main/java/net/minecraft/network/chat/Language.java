// Stand-in for Minecraft's language table: en_us.json of every namespace on the classpath, and %s/%d/%1$s filling.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

final class Language {
	/**
	 * %d is filled like %s here, while Minecraft accepts only %s and %% and shows a pattern with
	 * any other code unfilled.
	 */
	private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([sd%])");
	private static Map<String, String> table;

	private Language() {}

	static String format(String key, Object[] args) {
		String pattern = table().get(key);
		if (pattern == null) return key;
		Matcher m = ARG.matcher(pattern);
		StringBuilder sb = new StringBuilder();
		int next = 0;
		while (m.find()) {
			String rep;
			if (m.group(2).equals("%")) rep = "%";
			else {
				int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
				// An index past the arguments fills in the text null here, while Minecraft shows
				// the whole pattern unfilled.
				Object a = i >= 0 && i < args.length ? args[i] : null;
				rep = a instanceof Component c ? c.getString() : String.valueOf(a);
			}
			m.appendReplacement(sb, Matcher.quoteReplacement(rep));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	private static synchronized Map<String, String> table() {
		if (table != null) return table;
		Map<String, String> t = new HashMap<>();
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		if (cl == null) cl = Language.class.getClassLoader();
		Set<String> namespaces = new TreeSet<>(List.of("minecraft"));
		for (Identifier id : BuiltInRegistries.ITEM.keySet()) namespaces.add(id.getNamespace());
		for (Identifier id : BuiltInRegistries.BLOCK.keySet()) namespaces.add(id.getNamespace());
		try {
			for (URL u : Collections.list(cl.getResources("assets"))) if (u.getProtocol().equals("file")) addDirs(new File(u.toURI()), namespaces);
			for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
				File f = new File(entry);
				if (f.isDirectory()) addDirs(new File(f, "assets"), namespaces);
				else if (f.isFile() && entry.endsWith(".jar")) try (JarFile jar = new JarFile(f)) {
					jar.stream().map(e -> e.getName()).filter(n -> n.matches("assets/[^/]+/lang/en_us\\.json")).forEach(n -> namespaces.add(n.split("/")[1]));
				}
			}
			for (String ns : namespaces) for (URL u : Collections.list(cl.getResources("assets/" + ns + "/lang/en_us.json")))
				try (Reader r = new InputStreamReader(u.openStream(), StandardCharsets.UTF_8)) {
					for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(r).getAsJsonObject().entrySet()) t.put(e.getKey(), e.getValue().getAsString());
				}
		} catch (Exception e) {
			throw new IllegalStateException("Cannot read language files", e);
		}
		return table = t;
	}

	private static void addDirs(File assets, Set<String> namespaces) {
		File[] dirs = assets.listFiles(File::isDirectory);
		if (dirs != null) for (File d : dirs) namespaces.add(d.getName());
	}
}
