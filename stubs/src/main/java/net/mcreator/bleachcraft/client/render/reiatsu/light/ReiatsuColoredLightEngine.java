// Stand-in for the BleachCraft addon's ReiatsuColoredLightEngine: keeps point light providers and collects their lights.
package net.mcreator.bleachcraft.client.render.reiatsu.light;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.phys.Vec3;

public final class ReiatsuColoredLightEngine {
	private static final List<PointLightProvider> PROVIDERS = new CopyOnWriteArrayList<>();

	private ReiatsuColoredLightEngine() {
	}

	public static void addPointLightProvider(PointLightProvider provider) {
		PROVIDERS.add(provider);
	}

	/** For the host: every provider's point lights in {@code level} now. */
	public static List<PointLight> collect(ClientLevel level) {
		List<PointLight> lights = new ArrayList<>();
		for (PointLightProvider provider : PROVIDERS)
			provider.collect(level, lights::add);
		return lights;
	}

	public interface PointLightProvider {
		void collect(ClientLevel level, Consumer<PointLight> out);
	}

	public record PointLight(Vec3 position, float red, float green, float blue, float intensity, float radius, String key) {
	}
}
