// Stand-in for Minecraft's Property: a named block state property and its values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Optional;

public abstract class Property<T extends Comparable<T>> {
	private final String name;
	private final List<T> values;

	protected Property(String name, List<T> values) {
		this.name = name;
		this.values = List.copyOf(values);
	}

	public String getName() {
		return name;
	}

	public List<T> getPossibleValues() {
		return values;
	}

	public abstract String getName(T value);

	/** The value with that name, if the property has one. */
	public Optional<T> getValue(String name) {
		return values.stream().filter(value -> getName(value).equals(name)).findFirst();
	}

	/**
	 * Only the name, unlike Minecraft, which also lists the value class and values.
	 */
	@Override
	public String toString() {
		return name;
	}
}
