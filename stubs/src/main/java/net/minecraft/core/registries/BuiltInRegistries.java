// Stand-in for Minecraft's BuiltInRegistries: one registry per registry key.
package net.minecraft.core.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
	private static final Map<ResourceKey<?>, Registry<?>> ALL = new HashMap<>();
	public static final Registry<Block> BLOCK = get(Registries.BLOCK);
	public static final Registry<Item> ITEM = get(Registries.ITEM);

	private BuiltInRegistries() {
	}

	@SuppressWarnings("unchecked")
	public static <T> Registry<T> get(ResourceKey<? extends Registry<T>> key) {
		// Any key gets a new empty registry on first use, while Minecraft's registries come filled
		// at bootstrap.
		return (Registry<T>) ALL.computeIfAbsent(key, k -> new Registry<>());
	}
}
