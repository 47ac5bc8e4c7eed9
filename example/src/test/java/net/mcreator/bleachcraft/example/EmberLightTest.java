/*
 * Places pieces with and without a flame, advances time with tick, and reads the particle count
 * and the client's point lights. A flame piece makes embers and a light, while a piece without one
 * makes neither. A wall piece's embers and light follow its facing, the light changes over time,
 * and it disappears when the block is broken.
 */
package net.mcreator.bleachcraft.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class EmberLightTest {
	@Test
	void aFlamePieceShowsEmbersAndLightsAPointLight() {
		Host host = new Host();
		host.run("hold seireitei_brazier");
		host.run("use 0 -1 -2 up");
		assertFalse(host.run("tick 10").endsWith("particles 0\n"));
		// The light sits at the block's corner plus 0.5, 0.688, 0.5; here that block is the
		// brazier at 0, 0, -2.
		assertTrue(host.run("lights").startsWith("light (0.500, 0.688, -1.500) intensity "));
	}

	@Test
	void embersAndLightTurnWithTheFacingFlickerAndGoWithTheBlock() {
		Host host = new Host();
		host.run("hold las_noches_v3_council_chair");
		host.run("use 3 -1 3 up");
		assertEquals("time 10, particles 0\n", host.run("tick 10"));
		host.run("hold seireitei_wall_lamp");
		host.run("set 2 0 0 minecraft:stone");
		host.run("use 2 0 0 west");
		host.run("tick 10");
		assertFalse(host.client.particles.isEmpty());
		// The lamp at x 1 faces west, and its embers and light sit at x 1.75, toward the stone at
		// x 2 that it hangs on.
		host.client.particles.forEach(p -> assertEquals(1.75, p.x(), 0.05));
		String light = host.run("lights");
		assertTrue(light.startsWith("light (1.750, 0.688, 0.500) intensity "));
		host.run("tick 7");
		// Seven ticks later the light line differs, so the light flickers over time.
		assertNotEquals(light, host.run("lights"));
		host.run("break 1 0 0");
		assertEquals("no lights\n", host.run("lights"));
	}
}
