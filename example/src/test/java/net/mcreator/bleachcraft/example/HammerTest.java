/*
 * Uses the Builder's Hammer through Host commands, where a use may add a hit point inside the
 * block and the output's overlay lines are the messages shown. Sneak-use picks the next mode or
 * property and plain use applies it; the choose helper wraps the sneak-use. The roof tests walk
 * the five modes in order: corner, fold, lift, edge, fill and back to corner.
 */
package net.mcreator.bleachcraft.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.bleachcraft.block.furniture.RoofTileBlock;
import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.Test;

/** The Builder's Hammer's roof modes, its property cycling on other bleachcraft blocks, and other blocks left alone. */
class HammerTest {
	/** Sneak-uses the hammer on the block at the origin: the next mode or property. */
	private static String choose(Host host) {
		host.run("sneak on");
		String out = host.run("use 0 0 0 up");
		// Sneak is switched off again so that later plain uses apply the mode instead of choosing
		// the next one.
		host.run("sneak off");
		return out;
	}

	@Test
	void editsARoofTileInTheChosenModeWithTheReadout() {
		Host host = new Host();
		host.run("set 0 0 0 seireitei_roof_tile");
		host.run("hold builder_hammer");
		// A hit at 0.2, 0.2 on the top face is in the north-west quarter. Corner mode therefore
		// raises nw to 1, and the overlay reads out the whole tile.
		String out = host.run("use 0 0 0 up 0.2 1 0.2");
		assertTrue(out.contains("overlay nw 1 ne 0 se 0 sw 0 | fold nw_se | lift off | open "), out);
		// The open field lists four letters, each one of N, E, S or W.
		assertTrue(out.matches("(?s).*open [NESW]{4} \\| fill off\n.*"), out);
		assertTrue(choose(host).contains("overlay Hammer: fold"));
	}

	@Test
	void roofModesCornerFoldLiftEdgeAndFill() {
		Host host = new Host();
		host.run("set 0 0 0 seireitei_roof_tile");
		host.run("hold minecraft:stone");
		// Stone is used on the tile first so that it is filled before any hammering.
		host.run("use 0 0 0 up");
		host.run("hold builder_hammer");
		// One click in the north-east quarter, two in the south-west and three in the south-east
		// give ne 1, sw 2 and se 0. Corner levels cycle 0, 1, 2 and back to 0.
		for (String click : new String[]{"0.8 1 0.2", "0.2 1 0.8", "0.2 1 0.8", "0.8 1 0.8", "0.8 1 0.8", "0.8 1 0.8"})
			host.run("use 0 0 0 up " + click);
		assertTrue(host.run("show 0 0 0").contains("[east=true,fill=true,lift=false,ne=1,north=true,nw=0,se=0,south=true,split=nw_se,sw=2,west=true]"));
		choose(host);
		// Fold mode flips split from nw_se to ne_sw, and the lift use that follows sets lift.
		host.run("use 0 0 0 up");
		choose(host);
		host.run("use 0 0 0 up");
		assertTrue(choose(host).contains("overlay Hammer: edge"));
		// In edge mode, the side nearest the hit turns false. The point 0.5, 0.1 is by the north
		// edge and 0.9, 0.6 is by the east edge, so both of those sides turn false.
		host.run("use 0 0 0 up 0.5 1 0.1");
		host.run("use 0 0 0 up 0.9 1 0.6");
		assertTrue(host.run("show 0 0 0").contains("[east=false,fill=true,lift=true,ne=1,north=false,nw=0,se=0,south=true,split=ne_sw,sw=2,west=true]"));
		choose(host);
		// Fill mode on a filled tile clears FILL and removes the block entity.
		host.run("use 0 0 0 up");
		assertEquals(false, host.level.getBlockState(BlockPos.ZERO).getValue(RoofTileBlock.FILL));
		assertNull(host.level.getBlockEntity(BlockPos.ZERO));
		assertTrue(choose(host).contains("overlay Hammer: corner"));
	}

	@Test
	void fillModeOnAnUnfilledTileSaysHowToFillIt() {
		Host host = new Host();
		host.run("set 0 0 0 seireitei_roof_tile");
		host.run("hold builder_hammer");
		for (int i = 0; i < 4; i++)
			choose(host);
		String out = host.run("use 0 0 0 up");
		assertTrue(out.contains("overlay Right-click the tile with a full block to fill it"), out);
	}

	@Test
	void cyclesAndChoosesPropertiesOnOtherBleachcraftBlocks() {
		Host host = new Host();
		host.run("hold las_noches_floor_tile");
		host.run("use 0 -1 0 up");
		host.run("hold builder_hammer");
		// On a bleachcraft block that is not a roof tile, plain use reports the selected property
		// and its value, and sneak-use moves to another property.
		assertTrue(host.run("use 0 0 0 up").contains("overlay east = false"));
		assertTrue(choose(host).contains("overlay Hammer: north = true"));
		host.run("use 0 0 0 up");
		assertTrue(host.run("show 0 0 0").contains("[east=false,north=false,south=true,west=true]"));
		host.run("set 2 0 0 seireitei_transom");
		// The transom's property is its facing, while glass has nothing to cycle and passes.
		assertTrue(host.run("use 2 0 0 up").contains("overlay facing = "));
		host.run("set 4 0 0 las_noches_glass");
		assertEquals("PASS\n", host.run("use 4 0 0 up"));
	}

	@Test
	void leavesOtherModsBlocksAlone() {
		Host host = new Host();
		host.run("hold builder_hammer");
		// On the block at 0, -1, 0, both use and sneak-use pass, and breaking that block with the
		// hammer is refused.
		assertEquals("PASS\n", host.run("use 0 -1 0 up"));
		host.run("sneak on");
		assertEquals("PASS\n", host.run("use 0 -1 0 up"));
		assertEquals("cannot break with bleachcraft:builder_hammer\n", host.run("break 0 -1 0"));
	}
}
