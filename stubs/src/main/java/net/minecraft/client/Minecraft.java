// Stand-in for Minecraft's Minecraft: the client singleton whose fields the host sets.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.HitResult;

import org.jspecify.annotations.Nullable;

public class Minecraft {
	/**
	 * Built when the class loads, with no arguments; the game builds its single instance at
	 * startup from its launch config.
	 */
	private static final Minecraft INSTANCE = new Minecraft();

	public @Nullable Player player;
	public @Nullable ClientLevel level;
	public @Nullable HitResult hitResult;
	public @Nullable MultiPlayerGameMode gameMode;
	public GameRenderer gameRenderer = new GameRenderer();
	public Font font = new Font();
	private final ModelManager modelManager = new ModelManager();

	private Minecraft() {
	}

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public ModelManager getModelManager() {
		return modelManager;
	}
}
