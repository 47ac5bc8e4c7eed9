/*
 * Wraps a baked roof tile model as a dynamic model. It collects the wrapped model's parts
 * unchanged, then adds one extra part built from RoofFillModel.quads for that position and state.
 * The particle material and material flags of the whole model come from the wrapped model.
 */
package net.mcreator.bleachcraft.blocks.neoforge;

import java.util.List;

import net.mcreator.bleachcraft.block.furniture.client.RoofFillModel;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.DynamicBlockStateModel;

import org.jspecify.annotations.Nullable;

/** Wraps a roof tile model and appends the dynamic fill quads as an extra part. */
final class RoofFillWrapper implements DynamicBlockStateModel {
	private final BlockStateModel delegate;

	RoofFillWrapper(BlockStateModel delegate) {
		this.delegate = delegate;
	}

	@Override
	public void collectParts(BlockAndTintGetter level, BlockPos pos, BlockState state,
							 RandomSource random, List<BlockStateModelPart> parts) {
		// The delegate's parts go first, so the fill part is always appended after the tile's own
		// geometry.
		delegate.collectParts(level, pos, state, random, parts);
		List<BakedQuad> quads = RoofFillModel.quads(level, pos, state);
		// When there is nothing to fill, no empty part is added.
		if (quads.isEmpty()) return;
		int flags = 0;
		// The fill part reports the union of its quads' material flags, so any flag set on one
		// quad applies to the part.
		for (BakedQuad quad : quads) flags |= quad.materialInfo().flags();
		parts.add(new FillPart(quads, delegate.particleMaterial(), flags));
	}

	@Override
	public @Nullable Object createGeometryKey(BlockAndTintGetter level, BlockPos pos, BlockState state, RandomSource random) {
		return null;
	}

	@Override
	public Material.Baked particleMaterial() {
		return delegate.particleMaterial();
	}

	@Override
	public int materialFlags() {
		return delegate.materialFlags();
	}

	private record FillPart(List<BakedQuad> quads, Material.Baked particle, int flags) implements BlockStateModelPart {

		@Override
		public List<BakedQuad> getQuads(@Nullable Direction side) {
			// All fill quads are returned only for the unculled (null) side, and every face query
			// gets an empty list, so neighbouring blocks never cull them.
			return side == null ? quads : List.of();
		}

		@Override
		public boolean useAmbientOcclusion() {
			return true;
		}

		@Override
		public Material.Baked particleMaterial() {
			return particle;
		}

		@Override
		public int materialFlags() {
			return flags;
		}
	}
}
