// Stand-in for Minecraft's ModelManager: serves the block state models the host hands it.
package net.minecraft.client.resources.model;

import java.util.Map;

import net.minecraft.client.renderer.block.BlockStateModelSet;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.world.level.block.state.BlockState;

public class ModelManager {
	private BlockStateModelSet blockStateModelSet = new BlockStateModelSet(Map.of());

	public BlockStateModelSet getBlockStateModelSet() {
		return blockStateModelSet;
	}

	/** For the host: the baked models, after ModelEvent.ModifyBakingResult. The map is used as it is, not copied. */
	public void setBlockStateModels(Map<BlockState, BlockStateModel> models) {
		blockStateModelSet = new BlockStateModelSet(models);
	}
}
