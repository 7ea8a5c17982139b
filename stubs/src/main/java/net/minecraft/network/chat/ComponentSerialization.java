// Stand-in for Minecraft's ComponentSerialization: saves a Component as a tag {text|translate, with, extra}.
package net.minecraft.network.chat;

import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

public final class ComponentSerialization {
	public static final Codec<Component> CODEC = Codec.of(ComponentSerialization::encode, t -> t instanceof CompoundTag c ? Optional.of(decode(c)) : t.asString().map(Component::literal));

	private ComponentSerialization() {}

	/**
	 * Style is neither written here nor read back by decode, unlike Minecraft's codec, which also
	 * saves colour, formatting and click or hover events; a component that is not a
	 * MutableComponent is saved as its flat text.
	 */
	private static Tag encode(Component c) {
		CompoundTag t = new CompoundTag();
		if (!(c instanceof MutableComponent m)) {
			t.putString("text", c.getString());
			return t;
		}
		if (m.key() == null) t.putString("text", m.text());
		else {
			t.putString("translate", m.key());
			ListTag with = new ListTag();
			// Arguments keep their kind: components nest, numbers stay numbers, anything else is text.
			for (Object a : m.args()) with.add(a instanceof Component ac ? encode(ac) : a instanceof Integer i ? net.minecraft.nbt.IntTag.valueOf(i) : a instanceof Long l ? net.minecraft.nbt.LongTag.valueOf(l) : a instanceof Double d ? net.minecraft.nbt.DoubleTag.valueOf(d) : a instanceof Float f ? net.minecraft.nbt.FloatTag.valueOf(f) : StringTag.valueOf(String.valueOf(a)));
			t.put("with", with);
		}
		if (!m.getSiblings().isEmpty()) {
			ListTag extra = new ListTag();
			for (Component s : m.getSiblings()) extra.add(encode(s));
			t.put("extra", extra);
		}
		return t;
	}

	private static MutableComponent decode(CompoundTag t) {
		MutableComponent c;
		if (t.contains("translate")) {
			List<Object> args = new ArrayList<>();
			for (Tag a : t.getListOrEmpty("with")) args.add(a instanceof CompoundTag ac ? decode(ac) : a.asString().isPresent() ? a.asString().get() : a.asNumber().orElse(0));
			c = Component.translatable(t.getStringOr("translate", ""), args.toArray());
		} else c = Component.literal(t.getStringOr("text", ""));
		for (Tag s : t.getListOrEmpty("extra")) if (s instanceof CompoundTag sc) c.append(decode(sc));
		return c;
	}
}
