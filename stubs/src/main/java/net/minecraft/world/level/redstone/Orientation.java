// Stand-in for Minecraft's Orientation: the direction of a redstone update, which the host leaves out.
package net.minecraft.world.level.redstone;

public final class Orientation {
	private Orientation() {
	}
}
