// Stand-in for Minecraft's Component: chat text, literal or translatable, read back with getString().
package net.minecraft.network.chat;

public interface Component {
	/** The plain text: translations resolved from the classpath's en_us.json files, siblings appended. */
	String getString();
	MutableComponent copy();

	static MutableComponent literal(String text) { return new MutableComponent(text, null, new Object[0]); }
	static MutableComponent translatable(String key, Object... args) { return new MutableComponent(null, key, args); }
}
