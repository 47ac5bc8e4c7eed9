// Stand-in for Minecraft's Registry: maps ids to registered objects and back.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public final class Registry<T> implements Iterable<T> {
	private final Map<Identifier, T> byId = new LinkedHashMap<>();
	private final Map<T, Identifier> byValue = new IdentityHashMap<>();

	/**
	 * Accepts a new id at any time in this stub, while Minecraft freezes its registries and then
	 * rejects registrations.
	 */
	public <V extends T> V register(Identifier id, V value) {
		if (byId.putIfAbsent(id, value) != null)
			throw new IllegalStateException("Duplicate registration " + id);
		byValue.put(value, id);
		return value;
	}

	public @Nullable Identifier getKey(T value) {
		return byValue.get(value);
	}

	public @Nullable T getValue(Identifier id) {
		return byId.get(id);
	}

	@Override
	public Iterator<T> iterator() {
		return byId.values().iterator();
	}
}
