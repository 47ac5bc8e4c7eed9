// Stand-in for Minecraft's TextureAtlasSprite: a named sprite's rectangle u0..u1, v0..v1 in the atlas.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

public class TextureAtlasSprite {
	private final Identifier name;
	private final float u0, u1, v0, v1;

	public TextureAtlasSprite(Identifier name, float u0, float u1, float v0, float v1) {
		this.name = name;
		this.u0 = u0;
		this.u1 = u1;
		this.v0 = v0;
		this.v1 = v1;
	}

	/** The atlas u at {@code offset} (0..1) across the sprite. */
	public float getU(float offset) {
		return u0 + (u1 - u0) * offset;
	}

	/** The atlas v at {@code offset} (0..1) down the sprite. */
	public float getV(float offset) {
		return v0 + (v1 - v0) * offset;
	}

	@Override
	public String toString() {
		return name.toString();
	}
}
