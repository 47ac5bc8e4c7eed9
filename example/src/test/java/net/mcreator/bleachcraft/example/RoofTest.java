/*
 * Exercises the roof tile block: how its side properties join neighbouring tiles, the height over
 * its surface, what can fill it, and how the fill is saved and sent to clients. It also checks
 * RoofLayout laying tiles from a height function. Most tests place tiles through Host commands and
 * read state strings from show; the height and layout tests call the code directly.
 */
package net.mcreator.bleachcraft.example;

import static net.mcreator.bleachcraft.block.furniture.RoofTileBlock.height;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.bleachcraft.block.furniture.RoofFillBlockEntity;
import net.mcreator.bleachcraft.block.furniture.RoofLayout;
import net.mcreator.bleachcraft.block.furniture.RoofTileBlock;
import net.mcreator.bleachcraft.block.furniture.RoofTileBlock.Fold;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;

import org.junit.jupiter.api.Test;

/** Roof tiles (edges, heights, shape, fill) and RoofLayout.place. */
class RoofTest {
	private static final BlockPos ORIGIN = new BlockPos(0, 0, 0);

	/**
	 * Looks the tile up by id; each test builds a Host before calling it.
	 */
	private static Block tile() {
		return BuiltInRegistries.BLOCK.getValue(Identifier.parse("bleachcraft:seireitei_roof_tile"));
	}

	@Test
	void tilesSideBySideConnectTheirEdges() {
		Host host = new Host();
		host.run("hold seireitei_roof_tile");
		host.run("use 0 -1 0 up");
		// Side properties are true when open and false when joined, so the tiles at x 0 and 1 each
		// turn false only on the side facing the other.
		host.run("use 1 -1 0 up");
		assertTrue(host.run("show 0 0 0").contains("[east=false,fill=false,lift=false,ne=0,north=true,nw=0,se=0,south=true,split=nw_se,sw=0,west=true]"));
		assertTrue(host.run("show 1 0 0").contains("[east=true,fill=false,lift=false,ne=0,north=true,nw=0,se=0,south=true,split=nw_se,sw=0,west=false]"));
	}

	@Test
	void edgesConnectOneStepUpOrDownAndReopenWhenTheTileGoes() {
		Host host = new Host();
		host.run("hold seireitei_roof_tile");
		for (String at : new String[]{"0 1 0", "1 2 0", "-1 0 0", "0 3 -1"})
			host.run("use " + at + " up");
		assertTrue(host.run("show 0 1 0").contains("[east=false,fill=false,lift=false,ne=0,north=true,nw=0,se=0,south=true,split=nw_se,sw=0,west=false]"));
		assertTrue(host.run("show 1 2 0").contains("west=false]"));
		assertTrue(host.run("show -1 0 0").contains("[east=false,"));
		// Breaking the upper neighbour reopens that east side.
		host.run("break 1 2 0");
		assertTrue(host.run("show 0 1 0").contains("[east=true,fill=false,lift=false,ne=0,north=true,nw=0,se=0,south=true,split=nw_se,sw=0,west=false]"));
	}

	@Test
	void heightFollowsTheCornersOnEitherFold() {
		new Host();
		BlockState s = tile().defaultBlockState().setValue(RoofTileBlock.NW, 2).setValue(RoofTileBlock.NE, 1);
		// Height takes x and z from 0 to 16 across the tile and gives corner level times 8 at each
		// corner, so nw 2 gives 16 and ne 1 gives 8.
		assertEquals(16, height(s, 0, 0));
		assertEquals(8, height(s, 16, 0));
		// Under the default nw_se fold, the point 12, 4 lies in the north-east triangle, a plane
		// through nw 16, ne 8 and se 0, which gives 16 - 6 - 2 = 8. The point 4, 12 lies in the
		// other triangle, where height is 16 - z = 4, and the centre is 8 on both.
		assertEquals(8, height(s, 12, 4));
		assertEquals(4, height(s, 4, 12));
		assertEquals(8, height(s, 8, 8));
		BlockState other = s.setValue(RoofTileBlock.SPLIT, Fold.NE_SW);
		// With the ne_sw fold, 4, 4 lies in the north-west triangle, where 16 - x/2 - z = 10. The
		// point 12, 12 lies in the south-east triangle, where 8 - z/2 = 2, and the centre sits
		// midway between ne 8 and sw 0, giving 4.
		assertEquals(10, height(other, 4, 4));
		assertEquals(2, height(other, 12, 12));
		assertEquals(4, height(other, 8, 8));
		// Lift adds 8 on top, so 16 becomes 24.
		assertEquals(24, height(other.setValue(RoofTileBlock.LIFT, true), 0, 0));
	}

	@Test
	void onlyAPlainFullBlockFillsATileAndTheFillReachesTheFloor() {
		Host host = new Host();
		BlockState high = tile().defaultBlockState().setValue(RoofTileBlock.NW, 2).setValue(RoofTileBlock.NE, 2)
				.setValue(RoofTileBlock.SE, 2).setValue(RoofTileBlock.SW, 2);
		host.level.setBlock(ORIGIN, high, Block.UPDATE_ALL);
		// A facing piece, a floor tile and another roof tile are each refused as fill.
		for (String id : new String[]{"las_noches_v3_council_chair", "las_noches_floor_tile", "seireitei_roof_tile"}) {
			host.run("hold " + id);
			host.run("use 0 0 0 up");
			assertFalse(host.level.getBlockState(ORIGIN).getValue(RoofTileBlock.FILL), id);
		}
		// Unfilled, the tile's first shape box starts at 0.875. Filled with stone it starts at 0,
		// so the fill runs down to the bottom of the block.
		assertEquals(0.875, host.level.getBlockState(ORIGIN).getShape(host.level, ORIGIN).toAabbs().get(0).minY);
		host.run("hold minecraft:stone");
		host.run("use 0 0 0 up");
		assertTrue(host.level.getBlockState(ORIGIN).getValue(RoofTileBlock.FILL));
		assertEquals(Blocks.STONE.defaultBlockState(), ((RoofFillBlockEntity) host.level.getBlockEntity(ORIGIN)).fill());
		assertEquals(0, host.level.getBlockState(ORIGIN).getShape(host.level, ORIGIN).toAabbs().get(0).minY);
	}

	@Test
	void fillIsSavedLoadedAndSentToClients() {
		Host host = new Host();
		host.run("set 0 0 0 seireitei_roof_tile");
		host.run("hold minecraft:stone");
		host.run("use 0 0 0 up");
		RoofFillBlockEntity fill = (RoofFillBlockEntity) host.level.getBlockEntity(ORIGIN);
		// The saved tag keeps the fill state under the key "fill".
		CompoundTag tag = fill.saveCustomOnly(null);
		assertEquals(Blocks.STONE.defaultBlockState(), tag.get("fill"));
		RoofFillBlockEntity loaded = new RoofFillBlockEntity(ORIGIN, fill.getBlockState());
		loaded.loadCustomOnly(new ValueInput(tag));
		assertEquals(Blocks.STONE.defaultBlockState(), loaded.fill());
		// Loading a tag with no fill falls back to white concrete.
		loaded.loadCustomOnly(new ValueInput(new CompoundTag()));
		assertEquals(Blocks.CONCRETE.white().defaultBlockState(), loaded.fill());
		// The update tag and the update packet's tag both equal the saved tag, so clients receive
		// the same fill.
		assertEquals(tag, fill.getUpdateTag(null));
		assertEquals(tag, ((ClientboundBlockEntityDataPacket) fill.getUpdatePacket()).tag());
	}

	@Test
	void layoutLaysAndConnectsARoof() {
		Host host = new Host();
		// The command reports eight tiles laid, and the two tiles shown check that lift, corners
		// and sides come out joined across the layout.
		assertTrue(host.run("roof 0 2 0 4 2 2").startsWith("laid 8 tiles\n"));
		assertTrue(host.run("show 1 2 0").contains("[east=false,fill=false,lift=true,ne=1,north=true,nw=0,se=1,south=false,split=nw_se,sw=0,west=false]"));
		assertTrue(host.run("show 3 2 1").contains("[east=true,fill=false,lift=false,ne=0,north=false,nw=1,se=0,south=true,split=nw_se,sw=1,west=false]"));
	}

	@Test
	void layoutKeepsCornersAboveTheLowestAndLiftsAnOddOne() {
		Host host = new Host();
		// A single cell at 0, 0. Judging by the results below, the height function is read at the
		// cell's corners, with x growing east and z growing south.
		List<int[]> one = List.<int[]>of(new int[]{0, 0});
		// The west corners read 3 and the east corners 5. The lowest value, 3, is odd, so the tile
		// goes one block up with lift set, and the east corners keep 5 - 3 = 2. The return value
		// lists the placed positions.
		assertEquals(List.of(ORIGIN.above()), RoofLayout.place(host.level, ORIGIN, tile(), one, (x, z) -> 3 + 2 * x));
		assertTrue(host.run("show 0 1 0").contains("[east=true,fill=false,lift=true,ne=2,north=true,nw=0,se=2,south=true,split=nw_se,sw=0,west=true]"));
		// A constant -1 is also odd, so the tile goes one block down, lifted, with flat corners.
		assertEquals(List.of(ORIGIN.below()), RoofLayout.place(host.level, ORIGIN, tile(), one, (x, z) -> -1));
		assertTrue(host.run("show 0 -1 0").contains("[east=true,fill=false,lift=true,ne=0,north=true,nw=0,se=0,south=true,split=nw_se,sw=0,west=true]"));
		// The function 2 * |x + z - 1| gives 2 at nw and se and 0 at ne and sw. The lowest value
		// is 0, which is even, so the tile stays at y 0 without lift, and here the split comes out
		// ne_sw.
		RoofLayout.place(host.level, new BlockPos(3, 0, 0), tile(), one, (x, z) -> 2 * Math.abs(x + z - 1));
		assertTrue(host.run("show 3 0 0").contains("[east=true,fill=false,lift=false,ne=0,north=true,nw=2,se=2,south=true,split=ne_sw,sw=0,west=true]"));
	}
}
