// Stand-in for NeoForge's ModelEvent: only the holder of ModifyBakingResult.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.resources.model.ModelBakery;

public final class ModelEvent {
	private ModelEvent() {
	}

	public static class ModifyBakingResult {
		private final ModelBakery.BakingResult bakingResult;

		public ModifyBakingResult(ModelBakery.BakingResult bakingResult) {
			this.bakingResult = bakingResult;
		}

		public ModelBakery.BakingResult getBakingResult() {
			return bakingResult;
		}
	}
}
