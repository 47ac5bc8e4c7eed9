// Stand-in for Minecraft's OverlayTexture: the "no overlay" packed coordinate.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
	/** u 0, v 10 packed as u | v << 16, as the game does. */
	public static final int NO_OVERLAY = 10 << 16;

	private OverlayTexture() {
	}
}
