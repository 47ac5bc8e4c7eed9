// Stand-in for Minecraft's ServerLevel: the host's world, which runs scheduled ticks and entities.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
	public ServerLevel() {
		super(null, false);
	}

	/** Advances the game time by one tick: due scheduled block ticks run, then every entity ticks. */
	public void tick() {
		runTick(this);
	}
}
