// Stand-in for DataFixerUpper's RecordCodecBuilder: runs the builder so a codec's fields are checked, and decodes nothing.
package com.mojang.serialization.codecs;

import java.util.function.BiFunction;
import java.util.function.Function;

import com.mojang.serialization.MapCodec;

public final class RecordCodecBuilder<O, F> {
	public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends Built<O>> builder) {
		builder.apply(new Instance<>());
		return new MapCodec<>();
	}

	public static final class Instance<O> {
		public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
			return new P2<>();
		}

		public <A, B, C> P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
			return new P3<>();
		}
	}

	public static final class P2<O, A, B> {
		/**
		 * The constructor function is ignored and never called, whereas the real builder calls it
		 * to make each decoded record.
		 */
		public Built<O> apply(Instance<O> instance, BiFunction<A, B, O> function) {
			return new Built<>();
		}
	}

	public static final class P3<O, A, B, C> {
		public Built<O> apply(Instance<O> instance, Function3<A, B, C, O> function) {
			return new Built<>();
		}
	}

	public interface Function3<A, B, C, R> {
		R apply(A a, B b, C c);
	}

	public static final class Built<O> {
	}
}
