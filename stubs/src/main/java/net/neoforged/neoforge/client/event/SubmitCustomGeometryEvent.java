// Stand-in for NeoForge's SubmitCustomGeometryEvent: a frame's chance to submit extra geometry.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;

public class SubmitCustomGeometryEvent {
	private final SubmitNodeCollector submitNodeCollector;
	private final PoseStack poseStack;

	public SubmitCustomGeometryEvent(SubmitNodeCollector submitNodeCollector, PoseStack poseStack) {
		this.submitNodeCollector = submitNodeCollector;
		this.poseStack = poseStack;
	}

	public SubmitNodeCollector getSubmitNodeCollector() {
		return submitNodeCollector;
	}

	public PoseStack getPoseStack() {
		return poseStack;
	}
}
