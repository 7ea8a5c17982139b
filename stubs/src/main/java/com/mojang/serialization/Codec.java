// Stand-in for DataFixerUpper's Codec: turns a value into a saved Tag and back (decode gives empty on bad data).
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import net.minecraft.nbt.*;

public interface Codec<A> {
	Tag encode(A value);
	Optional<A> decode(Tag tag);

	static <A> Codec<A> of(Function<A, Tag> encoder, Function<Tag, Optional<A>> decoder) {
		return new Codec<>() {
			public Tag encode(A value) { return encoder.apply(value); }
			public Optional<A> decode(Tag tag) { return tag == null ? Optional.empty() : decoder.apply(tag); }
		};
	}

	/** Always the given value; saves nothing. */
	static <A> Codec<A> unit(A value) { return of(v -> new CompoundTag(), t -> Optional.of(value)); }

	Codec<Boolean> BOOL = of(v -> ByteTag.valueOf((byte) (v ? 1 : 0)), t -> t.asNumber().map(n -> n.byteValue() != 0));
	Codec<Integer> INT = of(IntTag::valueOf, t -> t.asNumber().map(Number::intValue));
	Codec<String> STRING = of(StringTag::valueOf, Tag::asString);

	default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
		Codec<A> self = this;
		return of(b -> self.encode(from.apply(b)), t -> self.decode(t).map(to));
	}

	/** All elements or nothing: one bad element fails the list. */
	default Codec<List<A>> listOf() {
		Codec<A> self = this;
		return of(list -> {
			ListTag l = new ListTag();
			for (A a : list) l.add(self.encode(a));
			return l;
		}, t -> {
			if (!(t instanceof ListTag l)) return Optional.empty();
			List<A> out = new ArrayList<>();
			for (Tag e : l) {
				Optional<A> a = self.decode(e);
				if (a.isEmpty()) return Optional.empty();
				out.add(a.get());
			}
			return Optional.of(out);
		});
	}
}
