// Stand-in for Minecraft's BlockStateModelPart: one part of a block model, its quads by culling side.
package net.minecraft.client.renderer.block.dispatch;

import java.util.List;

import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.Direction;

import org.jspecify.annotations.Nullable;

public interface BlockStateModelPart {
	List<BakedQuad> getQuads(@Nullable Direction side);

	boolean useAmbientOcclusion();

	Material.Baked particleMaterial();

	int materialFlags();
}
