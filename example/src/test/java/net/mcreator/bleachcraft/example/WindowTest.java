/*
 * Places windows and a grille through Host commands and compares block-state strings. A window
 * links to a neighbour in its own plane through "left", "right", "up" and "down", and it still
 * links when that neighbour faces the opposite way. It does not link to a window in another plane
 * or to a grille. Mirroring swaps left and right, and a break clears the links that pointed at the
 * removed window.
 */
package net.mcreator.bleachcraft.example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Mirror;

import org.junit.jupiter.api.Test;

class WindowTest {
	private static String at(Host host, int x, int y, int z) {
		return String.valueOf(host.level.getBlockState(new BlockPos(x, y, z)));
	}

	@Test
	void windowsSideBySideConnect() {
		Host host = new Host();
		host.run("face north");
		host.run("hold las_noches_window");
		host.run("use 0 -1 0 up");
		host.run("use 1 -1 0 up");
		// Facing south, the window at 0 has its neighbour at 1 on the right.
		assertEquals("bleachcraft:las_noches_window[down=false,facing=south,left=false,right=true,up=false]", at(host, 0, 0, 0));
		assertEquals("bleachcraft:las_noches_window[down=false,facing=south,left=true,right=false,up=false]", at(host, 1, 0, 0));
	}

	@Test
	void windowsConnectOnlyToWindowsOfTheirPlaneAndMirrorSwapsTheSides() {
		Host host = new Host();
		host.run("face north");
		host.run("hold las_noches_window");
		host.run("use 0 -1 0 up");
		host.run("use 1 -1 0 up");
		host.run("use 0 0 0 up");
		host.run("face south");
		// Facing south, the player sets this window facing north, the other way from the one below
		// it.
		host.run("use 1 0 0 up");
		host.run("face east");
		// This window faces west, so it is in another plane and the window at 0 does not link to
		// it.
		host.run("use -1 -1 0 up");
		host.run("face north");
		host.run("hold seireitei_iron_grille");
		host.run("use 2 -1 0 up");
		assertEquals("bleachcraft:las_noches_window[down=false,facing=south,left=false,right=true,up=true]", at(host, 0, 0, 0));
		assertEquals("bleachcraft:las_noches_window[down=false,facing=south,left=true,right=false,up=true]", at(host, 1, 0, 0));
		// The north-facing window links down and right to south-facing windows in its plane, since
		// for north, right is toward -x.
		assertEquals("bleachcraft:las_noches_window[down=true,facing=north,left=false,right=true,up=false]", at(host, 1, 1, 0));
		// The grille does not link to the window beside it.
		assertEquals("bleachcraft:seireitei_iron_grille[down=false,facing=south,left=false,right=false,up=false]", at(host, 2, 0, 0));
		// Mirroring left to right turns the facing to north and swaps the left and right links.
		assertEquals("bleachcraft:las_noches_window[down=false,facing=north,left=true,right=false,up=true]",
				host.level.getBlockState(BlockPos.ZERO).mirror(Mirror.LEFT_RIGHT).toString());
		host.run("break 1 0 0");
		// Breaking the window at 1 clears the right link at 0 and the down link at (1, 1).
		assertEquals("bleachcraft:las_noches_window[down=false,facing=south,left=false,right=false,up=true]", at(host, 0, 0, 0));
		assertEquals("bleachcraft:las_noches_window[down=false,facing=north,left=false,right=true,up=false]", at(host, 1, 1, 0));
	}
}
