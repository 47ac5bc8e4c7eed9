// Stand-in for NeoForge's DynamicBlockStateModel: a model whose parts depend on where it is, so it must be asked with its position.
package net.neoforged.neoforge.client.model;

import java.util.List;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public interface DynamicBlockStateModel extends BlockStateModel {
	@Override
	default void collectParts(RandomSource random, List<BlockStateModelPart> parts) {
		throw new UnsupportedOperationException(getClass().getName() + " needs the level-aware collectParts");
	}

	@Override
	void collectParts(BlockAndTintGetter level, BlockPos pos, BlockState state, RandomSource random, List<BlockStateModelPart> parts);

	@Nullable Object createGeometryKey(BlockAndTintGetter level, BlockPos pos, BlockState state, RandomSource random);
}
