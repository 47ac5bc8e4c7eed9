// Stand-in for Minecraft's ValueInput: loading from a CompoundTag.
package net.minecraft.world.level.storage;

import java.util.Optional;

import com.mojang.serialization.Codec;

import net.minecraft.nbt.CompoundTag;

public final class ValueInput {
	private final CompoundTag tag;

	public ValueInput(CompoundTag tag) {
		this.tag = tag;
	}

	public int getIntOr(String key, int fallback) {
		return tag.getIntOr(key, fallback);
	}

	/** Reads back a value that ValueOutput.store kept as it was. */
	@SuppressWarnings("unchecked")
	public <T> Optional<T> read(String key, Codec<T> codec) {
		// The codec is ignored, unlike Minecraft, which decodes the tag with it.
		return Optional.ofNullable((T) tag.get(key));
	}
}
