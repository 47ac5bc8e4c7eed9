/*
 * Places tall and hinged doors through Host commands and checks the sections' states. Every
 * section opens and closes together. The hinge sits opposite a left-hinged neighbour, or else
 * follows the half of the face clicked. Redstone power at a neighbouring cell opens the door and
 * sets POWERED, including for a door placed next to power.
 */
package net.mcreator.bleachcraft.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.bleachcraft.block.furniture.TallDoorBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;

import org.junit.jupiter.api.Test;

/** Tall and hinged doors, placed as a column, opened as one, hinged by their neighbour or the click, and powered. */
class TallDoorTest {
	private static BlockState at(Host host, int x, int y) {
		return host.level.getBlockState(new BlockPos(x, y, 0));
	}

	@Test
	void tallDoorPlacesAsAColumnAndOpensAsOne() {
		Host host = new Host();
		host.run("face north");
		host.run("hold las_noches_tall_door");
		// The tall door stands three sections high, and its top section is 2.
		assertTrue(host.run("use 0 -1 0 up").contains("block 0 2 0 bleachcraft:las_noches_tall_door[facing=north,hinge=left,open=false,powered=false,section=2]"));
		host.run("hold air");
		// A use on the middle section opens all three, and a use on the top one closes them.
		host.run("use 0 1 0 north");
		for (int y = 0; y < 3; y++)
			assertTrue(at(host, 0, y).getValue(TallDoorBlock.OPEN));
		host.run("use 0 2 0 north");
		for (int y = 0; y < 3; y++)
			assertEquals(false, at(host, 0, y).getValue(TallDoorBlock.OPEN));
	}

	@Test
	void breakingAnUpperSectionDropsOneDoorAndNoneInCreative() {
		Host host = new Host();
		host.run("hold las_noches_tall_door");
		host.run("use 0 -1 0 up");
		// Breaking a top section clears it to air and drops exactly one door.
		assertTrue(host.run("break 0 2 0").endsWith(" air\ndropped 1 bleachcraft:las_noches_tall_door\n"));
		host.player.setCreative(true);
		host.run("use 0 -1 0 up");
		// In creative mode the same break drops nothing.
		assertFalse(host.run("break 0 1 0").contains("dropped"));
	}

	@Test
	void hingeOppositeALeftHingedNeighbourElseByTheClickedHalf() {
		Host host = new Host();
		host.run("face north");
		host.run("hold las_noches_door");
		host.run("use 0 -1 0 up");
		// The door at 1 stands beside a left-hinged door, so it takes a right hinge.
		host.run("use 1 -1 0 up");
		// The doors at 3 and 4 have no left-hinged neighbour, so the click decides: 0.8 across
		// gives RIGHT and 0.2 gives LEFT.
		host.run("use 3 -1 0 up 0.8 1 0.5");
		host.run("use 4 -1 0 up 0.2 1 0.5");
		int[] xs = {0, 1, 3, 4};
		DoorHingeSide[] hinges = {DoorHingeSide.LEFT, DoorHingeSide.RIGHT, DoorHingeSide.RIGHT, DoorHingeSide.LEFT};
		for (int i = 0; i < 4; i++) {
			assertEquals(hinges[i], at(host, xs[i], 0).getValue(TallDoorBlock.HINGE), "door at " + xs[i]);
			assertEquals(hinges[i], at(host, xs[i], 1).getValue(TallDoorBlock.HINGE), "door at " + xs[i]);
		}
	}

	@Test
	void signalOpensAndItsEndCloses() {
		Host host = new Host();
		host.run("face north");
		host.run("hold las_noches_door");
		host.run("use 0 -1 0 up");
		// Power in the cell beside the upper section opens both sections and marks them powered,
		// and removing it closes them.
		host.run("power 1 1 0 on");
		for (int y = 0; y < 2; y++)
			assertTrue(at(host, 0, y).getValue(TallDoorBlock.OPEN) && at(host, 0, y).getValue(TallDoorBlock.POWERED));
		host.run("power 1 1 0 off");
		for (int y = 0; y < 2; y++)
			assertTrue(!at(host, 0, y).getValue(TallDoorBlock.OPEN) && !at(host, 0, y).getValue(TallDoorBlock.POWERED));
		// A door placed next to a cell already powered starts open.
		host.run("power 4 0 0 on");
		host.run("use 3 -1 0 up");
		assertTrue(at(host, 3, 1).getValue(TallDoorBlock.OPEN));
	}
}
