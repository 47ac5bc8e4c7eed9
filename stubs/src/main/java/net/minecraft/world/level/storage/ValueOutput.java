// Stand-in for Minecraft's ValueOutput: saving into a CompoundTag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import net.minecraft.nbt.CompoundTag;

public final class ValueOutput {
	private final CompoundTag tag;

	public ValueOutput(CompoundTag tag) {
		this.tag = tag;
	}

	public void putInt(String key, int value) {
		tag.putInt(key, value);
	}

	/** Keeps the value as it is: the stand-in's codecs do not encode. */
	public <T> void store(String key, Codec<T> codec, T value) {
		tag.put(key, value);
	}
}
