// Stand-in for Minecraft's MutableComponent: a literal or translatable text with appended siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.List;

/**
 * Carries no style, unlike Minecraft's MutableComponent, which also holds colour and formatting;
 * equals and hashCode therefore compare only text, key, arguments and siblings.
 */
public class MutableComponent implements Component {
	private final String text, key;
	private final Object[] args;
	private final List<Component> siblings = new ArrayList<>();

	MutableComponent(String text, String key, Object[] args) {
		this.text = text;
		this.key = key;
		this.args = args;
	}

	public MutableComponent append(Component c) { siblings.add(c); return this; }
	public MutableComponent append(String s) { return append(Component.literal(s)); }
	@Override
	public MutableComponent copy() {
		MutableComponent c = new MutableComponent(text, key, args);
		c.siblings.addAll(siblings);
		return c;
	}

	public List<Component> getSiblings() { return siblings; }
	/** The literal text, or null for a translatable. */
	public String text() { return text; }
	/** The translation key, or null for a literal. */
	public String key() { return key; }
	public Object[] args() { return args.clone(); }

	@Override
	public String getString() {
		StringBuilder sb = new StringBuilder(key == null ? text : Language.format(key, args));
		for (Component c : siblings) sb.append(c.getString());
		return sb.toString();
	}

	@Override public boolean equals(Object o) { return o instanceof MutableComponent c && Objects.equals(c.text, text) && Objects.equals(c.key, key) && Arrays.equals(c.args, args) && c.siblings.equals(siblings); }
	@Override public int hashCode() { return Objects.hash(text, key, Arrays.hashCode(args), siblings); }
	@Override public String toString() { return getString(); }
}
