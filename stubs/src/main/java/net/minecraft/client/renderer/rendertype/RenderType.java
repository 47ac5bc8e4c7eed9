// Stand-in for Minecraft's RenderType: just a named way of drawing.
package net.minecraft.client.renderer.rendertype;

public final class RenderType {
	private final String name;

	RenderType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
