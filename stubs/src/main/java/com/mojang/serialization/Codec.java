// Stand-in for DataFixerUpper's Codec: codecs build, nothing decodes with them.
package com.mojang.serialization;

public class Codec<A> {
	public static final Codec<String> STRING = new Codec<>();
	public static final Codec<Integer> INT = new Codec<>();

	public MapCodec<A> fieldOf(String name) {
		return new MapCodec<>();
	}
}
