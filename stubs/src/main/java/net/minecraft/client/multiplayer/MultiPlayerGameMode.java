// Stand-in for Minecraft's MultiPlayerGameMode: a menu button click reaches the open menu, as the server would deliver it.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

public class MultiPlayerGameMode {
	private final Minecraft minecraft;

	public MultiPlayerGameMode(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public void handleInventoryButtonClick(int containerId, int buttonId) {
		Player player = minecraft.player;
		if (player == null || player.containerMenu == null)
			return;
		var menu = player.containerMenu;
		if (menu.containerId == containerId && menu.stillValid(player))
			menu.clickMenuButton(player, buttonId);
	}
}
