/*
 * Places surface pieces and twin pieces through Host commands and compares block-state strings. A
 * surface piece's "surface" value comes from the top height of the support below it. It updates
 * when that support changes and goes when the support breaks. A twin is placed as a base with an
 * extension and breaks as a whole.
 */
package net.mcreator.bleachcraft.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.Test;

class SurfaceTwinTest {
	private static String at(Host host, int x, int y, int z) {
		return String.valueOf(host.level.getBlockState(new BlockPos(x, y, z)));
	}

	@Test
	void surfacePieceStandsOnTheBlockBelowAndGoesWithIt() {
		Host host = new Host();
		host.run("face north");
		host.run("hold las_noches_v3_vase");
		host.run("use 0 -1 0 up");
		// A plain floor block counts as a full 16-pixel top, hence h16.
		assertEquals("bleachcraft:las_noches_v3_vase[facing=south,surface=h16]", at(host, 0, 0, 0));
		host.run("break 0 -1 0");
		assertEquals("minecraft:air", at(host, 0, 0, 0));
	}

	@Test
	void surfaceHeightComesFromATableOrATwinsUpperHalfAndFollowsItsSupport() {
		Host host = new Host();
		host.run("face north");
		for (String put : new String[]{"seireitei_lab_bench 0 -1", "las_noches_v3_vase 0 0", "las_noches_v3_council_table -2 -1", "las_noches_v3_vase -2 0",
				"las_noches_v3_bookshelf 2 -1", "las_noches_v3_vase 2 1", "las_noches_v3_rug 4 -1", "las_noches_v3_vase 4 0"}) {
			String[] a = put.split(" ");
			host.run("hold " + a[0]);
			host.run("use " + a[1] + " " + a[2] + " 0 up");
		}
		assertEquals("bleachcraft:las_noches_v3_vase[facing=south,surface=h14]", at(host, 0, 1, 0));
		// Following FurnitureDesign.shape, a 14-pixel top moves the shape down by (14 - 16) / 16 =
		// -0.125.
		assertEquals(-0.125, host.level.getBlockState(new BlockPos(0, 1, 0)).getShape(host.level, new BlockPos(0, 1, 0)).toAabbs().get(0).minY);
		assertEquals("bleachcraft:las_noches_v3_vase[facing=south,surface=h16]", at(host, -2, 1, 0));
		// The vase put on the bookshelf's extension at y 1 lands at y 2.
		assertEquals("bleachcraft:las_noches_v3_vase[facing=south,surface=h16]", at(host, 2, 2, 0));
		// The rug is no support, so no vase is placed on it.
		assertEquals("minecraft:air", at(host, 4, 1, 0));
		host.run("set -2 0 0 seireitei_lab_bench");
		// Swapping the table for a lab bench re-reads the height from the new support.
		assertEquals("bleachcraft:las_noches_v3_vase[facing=south,surface=h14]", at(host, -2, 1, 0));
		host.run("break 0 0 0");
		assertEquals("minecraft:air", at(host, 0, 1, 0));
	}

	@Test
	void twinIsPlacedWithItsExtensionAndBreaksWithIt() {
		Host host = new Host();
		host.run("face north");
		host.run("hold las_noches_v3_bookshelf");
		host.run("use 0 -1 0 up");
		// Clicking the floor puts the base at y 0 and the extension one block up along y.
		assertEquals("bleachcraft:las_noches_v3_bookshelf[facing=south,part=base]", at(host, 0, 0, 0));
		assertEquals("bleachcraft:las_noches_v3_bookshelf[facing=south,part=extension]", at(host, 0, 1, 0));
		// Breaking the extension drops one bookshelf and takes the base with it.
		assertTrue(host.run("break 0 1 0").endsWith("dropped 1 bleachcraft:las_noches_v3_bookshelf\n"));
		assertEquals("minecraft:air", at(host, 0, 0, 0));
	}

	@Test
	void twinIsRefusedOnATakenCellAndGoesWholeWithItsBaseOrSupport() {
		Host host = new Host();
		host.run("hold las_noches_v3_bookshelf");
		host.run("set 0 1 0 minecraft:stone");
		// Stone in the extension's cell makes the whole placement fail.
		assertEquals("FAIL\n", host.run("use 0 -1 0 up"));
		host.run("use 2 -1 0 up");
		host.run("use 4 -1 0 up");
		// The twin goes whole whether its base or the floor under it is broken.
		host.run("break 2 0 0");
		host.run("break 4 -1 0");
		for (int x = 2; x <= 4; x += 2)
			for (int y = 0; y <= 1; y++)
				assertEquals("minecraft:air", at(host, x, y, 0));
	}
}
