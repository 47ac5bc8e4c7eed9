// Stand-in for Minecraft's BlockStateModelSet: the baked model of each block state, as the host supplies them.
package net.minecraft.client.renderer.block;

import java.util.Map;

import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.world.level.block.state.BlockState;

public class BlockStateModelSet {
	private final Map<BlockState, BlockStateModel> models;

	public BlockStateModelSet(Map<BlockState, BlockStateModel> models) {
		this.models = models;
	}

	public BlockStateModel get(BlockState state) {
		BlockStateModel model = models.get(state);
		if (model == null)
			throw new IllegalArgumentException("No model for " + state);
		return model;
	}
}
