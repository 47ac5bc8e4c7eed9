// Stand-in for Minecraft's ClientLevel: the client's view of the host's world, recording the particles it is given.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public class ClientLevel extends Level implements BlockAndTintGetter {
	/** Every particle added, in order; the host reads and clears it. */
	public final List<Particle> particles = new ArrayList<>();

	public ClientLevel(@Nullable Level shared) {
		super(shared, true);
	}

	@Override
	public void addParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
		particles.add(new Particle(options, x, y, z, dx, dy, dz));
	}

	public record Particle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
	}
}
