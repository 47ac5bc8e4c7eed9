/*
 * Places a three-part couch and other multi-cell pieces through Host commands. The tests check
 * that every cell is placed from one item, that picking or breaking any part acts on the whole,
 * that a taken cell refuses placement, and that only the anchor needs support. The last test
 * checks FurnitureAssemblies' index, offset, rotate and unrotate against each other directly.
 */
package net.mcreator.bleachcraft.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.bleachcraft.block.furniture.FurnitureAssemblies;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

import org.junit.jupiter.api.Test;

class MultiFurnitureTest {
	private static String at(Host host, int x, int y, int z) {
		return String.valueOf(host.level.getBlockState(new BlockPos(x, y, z)));
	}

	@Test
	void placesTheWholeFromItsAnchorPicksAndBreaksAsOne() {
		Host host = new Host();
		host.run("face north");
		host.run("hold las_noches_v3_couch_3");
		host.run("use 0 -1 0 up");
		// Facing north, clicking the top of 0, -1, 0 puts the anchor one cell west at x -1 and
		// parts 1 and 2 at x 0 and 1, all facing south.
		assertEquals("bleachcraft:las_noches_v3_couch_3[facing=south]", at(host, -1, 0, 0));
		assertEquals("bleachcraft:las_noches_v3_couch_3_part_1[facing=south]", at(host, 0, 0, 0));
		assertEquals("bleachcraft:las_noches_v3_couch_3_part_2[facing=south]", at(host, 1, 0, 0));
		// Picking any part gives the anchor's item, the only part that has one.
		assertEquals("holds 1 bleachcraft:las_noches_v3_couch_3\n", host.run("pick 1 0 0"));
		assertTrue(host.run("break 0 0 0").endsWith("dropped 1 bleachcraft:las_noches_v3_couch_3\n"));
		// Breaking the middle part clears all three cells and drops one couch. The level starts
		// with 17 * 17 blocks, as the refusal test's +2 for two stones shows.
		assertEquals(17 * 17, host.level.blocks().size());
	}

	@Test
	void inCreativeThePlacedStackStaysAndBreakingDropsNothing() {
		Host host = new Host();
		host.player.setCreative(true);
		host.run("hold las_noches_v3_couch_3");
		host.run("use 0 -1 0 up");
		// In creative the stack stays at 64 after placing, and breaking a part drops nothing.
		assertEquals(64, host.player.getMainHandItem().getCount());
		assertTrue(host.run("break 1 0 0").contains("block 1 0 0 air"));
		assertTrue(host.level.drops().isEmpty());
	}

	@Test
	void refusesATakenCellIncludingTheAnchorPartsOwn() {
		Host host = new Host();
		host.run("face north");
		host.run("hold las_noches_v3_couch_3");
		host.run("set 1 0 3 minecraft:stone");
		// Stone in part 2's cell refuses placement. Stone in the anchor's own cell refuses it too
		// and is kept, and no couch cell is placed either time.
		assertEquals("FAIL\n", host.run("use 0 -1 3 up"));
		host.run("set -1 0 5 minecraft:stone");
		assertEquals("FAIL\n", host.run("use 0 -1 5 up"));
		assertEquals("minecraft:stone", at(host, -1, 0, 5));
		assertEquals(17 * 17 + 2, host.level.blocks().size());
	}

	@Test
	void breakingAnyPartOfATurnedWholeClearsItAndOnlyTheAnchorNeedsSupport() {
		Host host = new Host();
		host.run("face east");
		host.run("hold las_noches_v3_couch_3");
		// Facing east, couches go at x -4, 0, 4 and 8, each turned so its parts run along z from
		// the anchor at z -1 to part 2 at z 1.
		for (int x = -4; x <= 8; x += 4)
			host.run("use " + x + " -1 0 up");
		assertEquals("bleachcraft:las_noches_v3_couch_3[facing=west]", at(host, 0, 0, -1));
		host.run("break -4 0 -1");
		host.run("break 0 0 1");
		// Setting stone over the fourth couch's part 2 counts as breaking it and drops the couch.
		assertTrue(host.run("set 8 0 1 minecraft:stone").endsWith("dropped 1 bleachcraft:las_noches_v3_couch_3\n"));
		// Removing the floor under a part leaves the couch in place, but removing the floor under
		// the anchor takes the couch away.
		host.run("break 4 -1 1");
		assertEquals("bleachcraft:las_noches_v3_couch_3_part_2[facing=west]", at(host, 4, 0, 1));
		host.run("break 4 -1 -1");
		// The count is the starting floor, less the two broken floor blocks, plus the one stone.
		assertEquals(17 * 17 - 2 + 1, host.level.blocks().size());
	}

	@Test
	void assemblyOffsetsIndexesAndRotationsAgree() {
		new Host();
		FurnitureAssemblies.Assembly couch = FurnitureAssemblies.get("las_noches_v3_couch_3");
		// In the couch's own frame the anchor is at 0, 0, 0. Cells at x -1 or x 3, one step up, or
		// one step along z all give index -1.
		for (BlockPos outside : List.of(new BlockPos(-1, 0, 0), new BlockPos(3, 0, 0), new BlockPos(0, 1, 0), new BlockPos(0, 0, 1)))
			assertEquals(-1, couch.index(outside.getX(), outside.getY(), outside.getZ()));
		FurnitureAssemblies.Assembly box = new FurnitureAssemblies.Assembly(2, 3, 4, List.of());
		// For every index below count(), offset and index undo each other on a 2 by 3 by 4 box.
		for (int i = 0; i < box.count(); i++) {
			BlockPos cell = box.offset(i);
			assertEquals(i, box.index(cell.getX(), cell.getY(), cell.getZ()));
		}
		// For each horizontal facing, rotate sends local +z toward the facing and local +x to its
		// counter-clockwise side; facing north, for example, +x becomes west. Unrotate undoes
		// rotate.
		for (Direction facing : Direction.Plane.HORIZONTAL) {
			BlockPos side = FurnitureAssemblies.rotate(new BlockPos(1, 0, 0), facing);
			assertEquals(BlockPos.ZERO.relative(facing), FurnitureAssemblies.rotate(new BlockPos(0, 0, 1), facing));
			assertEquals(BlockPos.ZERO.relative(facing.getCounterClockWise()), side);
			assertEquals(new BlockPos(1, 2, 3), FurnitureAssemblies.unrotate(FurnitureAssemblies.rotate(new BlockPos(1, 2, 3), facing), facing));
		}
	}
}
