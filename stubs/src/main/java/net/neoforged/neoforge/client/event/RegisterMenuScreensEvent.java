// Stand-in for NeoForge's RegisterMenuScreensEvent: binds menu types to screen constructors, and makes a menu's screen for the host.
package net.neoforged.neoforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import org.jspecify.annotations.Nullable;

public class RegisterMenuScreensEvent {
	private final Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> constructors = new LinkedHashMap<>();

	public <M extends AbstractContainerMenu, U extends Screen> void register(MenuType<? extends M> menuType,
			MenuScreens.ScreenConstructor<M, U> constructor) {
		constructors.put(menuType, constructor);
	}

	/** For the host: the screen registered for {@code menu}'s type, or null if none is. */
	@SuppressWarnings("unchecked")
	public @Nullable Screen create(AbstractContainerMenu menu, Inventory inventory, Component title) {
		var constructor = (MenuScreens.ScreenConstructor<AbstractContainerMenu, ?>) constructors.get(menu.getType());
		return constructor == null ? null : constructor.create(menu, inventory, title);
	}
}
