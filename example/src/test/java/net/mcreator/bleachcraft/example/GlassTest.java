package net.mcreator.bleachcraft.example;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.Test;

/** Glass places as a see-through full block and hides its faces only against the same glass. */
class GlassTest {
	@Test
	void glassHidesFacesAgainstItselfOnly() {
		Host host = new Host();
		host.run("hold las_noches_glass");
		assertTrue(host.run("use 0 -1 0 up").contains("block 0 0 0 bleachcraft:las_noches_glass"));
		// A lone glass block shows all 6 faces. With glass above it, the top face is hidden and 5
		// remain.
		assertTrue(host.run("show 0 0 0").contains("\nquads 6\n"));
		host.run("use 0 0 0 up");
		assertTrue(host.run("show 0 0 0").contains("\nquads 5\n"));
		// The glass is not solid-render, so faces of other blocks next to it still draw.
		assertFalse(host.level.getBlockState(BlockPos.ZERO).isSolidRender());
	}
}
