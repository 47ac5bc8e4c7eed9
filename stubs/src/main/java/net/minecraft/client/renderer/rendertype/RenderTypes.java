// Stand-in for Minecraft's RenderTypes: the render types the mod draws with.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public final class RenderTypes {
	public static final RenderType LINES_TRANSLUCENT = new RenderType("lines_translucent");

	private RenderTypes() {
	}

	public static RenderType entityTranslucent(Identifier texture) {
		return new RenderType("entity_translucent[" + texture + "]");
	}
}
