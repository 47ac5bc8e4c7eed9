/*
 * Reads the quad count of a roof tile's model through show as its fill, profile and neighbours
 * change. Filling adds quads, and raised corners and lift add side quads. Sides or the bottom
 * disappear against a filled neighbour or a solid block.
 */
package net.mcreator.bleachcraft.example;

import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.bleachcraft.block.furniture.RoofTileBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.Test;

/** A filled roof tile's model gets the fill's side and bottom quads. */
class RoofFillTest {
	/**
	 * AT is the same cell the string commands address as 0 3 0.
	 */
	private static final BlockPos AT = new BlockPos(0, 3, 0);

	private static void fill(Host host, String at) {
		host.run("hold minecraft:stone");
		// Using stone on the tile's top face fills it.
		host.run("use " + at + " up");
	}

	@Test
	void filledTileModelGetsTheFillQuads() {
		Host host = new Host();
		host.run("set 0 3 0 seireitei_roof_tile");
		assertTrue(host.run("show 0 3 0").contains("\nquads 6\n"));
		fill(host, "0 3 0");
		assertTrue(host.run("show 0 3 0").contains("\nquads 7\n"));
	}

	@Test
	void sidesFollowTheProfileAndHideAgainstSolidBlocksAndFilledTiles() {
		Host host = new Host();
		host.run("set 0 3 0 seireitei_roof_tile");
		// Setting LIFT directly on the state raises the tile before filling, so the filled model
		// has 11 quads instead of 7.
		host.level.setBlock(AT, host.level.getBlockState(AT).setValue(RoofTileBlock.LIFT, true), Block.UPDATE_ALL);
		fill(host, "0 3 0");
		assertTrue(host.run("show 0 3 0").contains("\nquads 11\n"));
		// Raising all four corners to 2 adds more side quads, giving 15.
		host.level.setBlock(AT, host.level.getBlockState(AT).setValue(RoofTileBlock.NW, 2).setValue(RoofTileBlock.NE, 2)
				.setValue(RoofTileBlock.SE, 2).setValue(RoofTileBlock.SW, 2), Block.UPDATE_ALL);
		assertTrue(host.run("show 0 3 0").contains("\nquads 15\n"));
		host.run("set 1 3 0 seireitei_roof_tile");
		// An unfilled tile beside it hides nothing. Once that tile is filled it hides the shared
		// side, taking 15 to 13, and stone below hides the bottom, taking 13 to 12.
		assertTrue(host.run("show 0 3 0").contains("\nquads 15\n"));
		fill(host, "1 3 0");
		assertTrue(host.run("show 0 3 0").contains("\nquads 13\n"));
		host.run("set 0 2 0 minecraft:stone");
		assertTrue(host.run("show 0 3 0").contains("\nquads 12\n"));
	}
}
