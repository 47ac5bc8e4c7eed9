// Stand-in for Minecraft's DataComponents: the item data kinds the mod uses.
package net.minecraft.core.component;

import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemLore;

public final class DataComponents {
	public static final DataComponentType<CustomData> CUSTOM_DATA = new DataComponentType<>("custom_data");
	public static final DataComponentType<ItemLore> LORE = new DataComponentType<>("lore");

	private DataComponents() {
	}
}
