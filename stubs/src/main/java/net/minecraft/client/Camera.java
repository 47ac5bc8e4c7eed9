// Stand-in for Minecraft's Camera: it sits at the client player's eye.
package net.minecraft.client;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class Camera {
	public Vec3 position() {
		Player player = Minecraft.getInstance().player;
		return player == null ? new Vec3(0, 0, 0) : player.getEyePosition();
	}
}
