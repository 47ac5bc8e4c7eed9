// Stand-in for Minecraft's CompoundTag: named values, kept as they are.
package net.minecraft.nbt;

import java.util.TreeMap;

import org.jspecify.annotations.Nullable;

public final class CompoundTag {
	private final TreeMap<String, Object> values = new TreeMap<>();

	public void putInt(String key, int value) {
		values.put(key, value);
	}

	public void putString(String key, String value) {
		values.put(key, value);
	}

	public void put(String key, Object value) {
		values.put(key, value);
	}

	public @Nullable Object get(String key) {
		return values.get(key);
	}

	public int getIntOr(String key, int fallback) {
		return values.get(key) instanceof Integer value ? value : fallback;
	}

	public String getStringOr(String key, String fallback) {
		return values.get(key) instanceof String value ? value : fallback;
	}

	public void remove(String key) {
		values.remove(key);
	}

	public boolean isEmpty() {
		return values.isEmpty();
	}

	public CompoundTag copy() {
		CompoundTag copy = new CompoundTag();
		// Copies only the map, so nested values are shared, unlike Minecraft, whose copy is deep.
		copy.values.putAll(values);
		return copy;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof CompoundTag tag && tag.values.equals(values);
	}

	@Override
	public int hashCode() {
		return values.hashCode();
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
