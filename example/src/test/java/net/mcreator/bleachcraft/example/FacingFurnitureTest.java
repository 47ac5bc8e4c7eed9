/*
 * Places facing furniture while the player faces a set direction. It checks the facing each piece
 * takes, the support it needs by kind (floor, wall, ceiling or none), the drop when that support
 * goes, and how rotate and mirror turn the facing.
 */
package net.mcreator.bleachcraft.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;

import org.junit.jupiter.api.Test;

class FacingFurnitureTest {
	private static String at(Host host, int x, int y, int z) {
		return String.valueOf(host.level.getBlockState(new BlockPos(x, y, z)));
	}

	@Test
	void placesFacingThePlayerOnTheFloorAndDropsWithIt() {
		Host host = new Host();
		host.run("face north");
		host.run("hold las_noches_v3_council_chair");
		// Facing north, the player gets a chair facing south, toward them.
		assertTrue(host.run("use 0 -1 0 up").contains("block 0 0 0 bleachcraft:las_noches_v3_council_chair[facing=south]"));
		String out = host.run("break 0 -1 0");
		// Breaking the floor under the chair removes it and drops it as an item.
		assertTrue(out.contains("block 0 0 0 air") && out.endsWith("dropped 1 bleachcraft:las_noches_v3_council_chair\n"), out);
	}

	@Test
	void wallPieceFacesOutOfTheClickedSideAndNeedsItsWall() {
		Host host = new Host();
		host.run("face north");
		host.run("hold seireitei_wall_lamp");
		host.run("set 2 0 0 minecraft:stone");
		// A wall lamp cannot go on top of the floor.
		assertEquals("FAIL\n", host.run("use 0 -1 0 up"));
		host.run("use 2 0 0 west");
		// Clicking the stone's west face puts the lamp at x 1 facing west, out of that face.
		// Removing the stone takes the lamp with it.
		assertEquals("bleachcraft:seireitei_wall_lamp[facing=west]", at(host, 1, 0, 0));
		host.run("break 2 0 0");
		assertEquals("minecraft:air", at(host, 1, 0, 0));
	}

	@Test
	void ceilingPieceHangsFromAboveAndNonePieceNeedsNothing() {
		Host host = new Host();
		host.run("hold seireitei_hanging_lamp");
		assertEquals("FAIL\n", host.run("use 0 -1 0 up"));
		host.run("set 0 3 0 minecraft:stone");
		host.run("use 0 3 0 down");
		// Clicking the underside of the stone at y 3 hangs the lamp at y 2, and show reports its
		// light level as 12.
		assertEquals("bleachcraft:seireitei_hanging_lamp[facing=north]", at(host, 0, 2, 0));
		assertTrue(host.run("show 0 2 0").contains("\nlight 12\n"));
		host.run("break 0 3 0");
		assertEquals("minecraft:air", at(host, 0, 2, 0));
		host.run("hold seireitei_transom");
		host.run("use 2 -1 0 up");
		host.run("use 2 0 0 up");
		// The second transom stands on the first. Breaking the lower one leaves the upper one in
		// place, since it needs no support.
		host.run("break 2 0 0");
		assertEquals("bleachcraft:seireitei_transom[facing=north]", at(host, 2, 1, 0));
	}

	@Test
	void rotateAndMirrorTurnTheFacing() {
		Host host = new Host();
		host.run("face north");
		host.run("hold las_noches_v3_council_chair");
		host.run("use 0 -1 0 up");
		var chair = host.level.getBlockState(BlockPos.ZERO);
		// South turned clockwise gives west, and turned counter-clockwise gives east. A left-right
		// mirror gives north, while a front-back mirror leaves a south-facing chair as it is.
		assertEquals("bleachcraft:las_noches_v3_council_chair[facing=west]", chair.rotate(Rotation.CLOCKWISE_90).toString());
		assertEquals("bleachcraft:las_noches_v3_council_chair[facing=east]", chair.rotate(Rotation.COUNTERCLOCKWISE_90).toString());
		assertEquals("bleachcraft:las_noches_v3_council_chair[facing=north]", chair.mirror(Mirror.LEFT_RIGHT).toString());
		assertEquals(chair, chair.mirror(Mirror.FRONT_BACK));
	}
}
