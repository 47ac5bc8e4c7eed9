/*
 * Lays floor tiles through Host commands and reads their state and size data with "show". A placed
 * tile takes its size from the item stack and carries on its neighbour's offsets (ox, oz). Each
 * border is true where the neighbour lies in another pattern square. A sneak-use with a chisel
 * re-lays the connected run at the chisel's size.
 */
package net.mcreator.bleachcraft.example;

import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.bleachcraft.block.furniture.ChiselItem;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** Tiles take their size from the item, carry on their neighbour's pattern, keep their borders, and are re-laid by the chisel. */
class TileTest {
	private static ItemStack stack(String id, int size) {
		// A full stack of 64, so repeated placements never run out.
		ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse("bleachcraft:" + id)), 64);
		ChiselItem.setSize(stack, size);
		return stack;
	}

	/** A host whose player has laid size-2 tiles on the floor at each (x, z). */
	private static Host tiles(int... xz) {
		Host host = new Host();
		host.player.setItemInHand(InteractionHand.MAIN_HAND, stack("las_noches_floor_tile", 2));
		// The arguments are read in (x, z) pairs.
		for (int i = 0; i < xz.length; i += 2)
			host.run("use " + xz[i] + " -1 " + xz[i + 1] + " up");
		return host;
	}

	@Test
	void placedTileTakesTheItemSizeAndCarriesOnItsNeighbour() {
		Host host = tiles(0, 0, 1, 0);
		assertTrue(host.run("show 0 0 0").contains("[east=false,north=true,south=true,west=true] {ox=0, oz=0, size=2}"));
		// Offsets count on from the neighbour modulo the size: x 1 gives ox 1, inside the same 2 ×
		// 2 square, so the shared east and west borders are false.
		assertTrue(host.run("show 1 0 0").contains("[east=true,north=true,south=true,west=false] {ox=1, oz=0, size=2}"));
	}

	@Test
	void bordersFollowAndTheChiselRelaysARunFromItsMinimumCorner() {
		Host host = tiles(0, 0, -1, 0, 1, 0, 0, -1);
		// The tile at -1 gets ox (0 - 1) mod 2 = 1, a different square from x 0, so every border
		// is true.
		assertTrue(host.run("show -1 0 0").contains("[east=true,north=true,south=true,west=true] {ox=1, oz=0, size=2}"));
		assertTrue(host.run("show 0 0 -1").contains("[east=true,north=true,south=true,west=true] {ox=0, oz=1, size=2}"));
		// Breaking the tile at 1 puts back the border on the east side of the tile at 0.
		assertTrue(host.run("break 1 0 0").contains("block 0 0 0 bleachcraft:las_noches_floor_tile[east=true,north=true,south=true,west=true]"));
		host.player.setItemInHand(InteractionHand.MAIN_HAND, stack("chisel", 3));
		host.run("sneak on");
		// The three remaining tiles are re-laid at size 3 from the run's minimum corner (-1, -1).
		assertTrue(host.run("use 0 0 0 up").contains("overlay Chisel: 3 tiles re-laid at 3 × 3"));
		// From that corner, the tile at x -1, z 0 gets ox 0, oz 1, and the tile at 0, 0 gets ox 1,
		// oz 1. These share a square, so the border between them is false.
		assertTrue(host.run("show -1 0 0").contains("[east=false,north=true,south=true,west=true] {ox=0, oz=1, size=3}"));
		assertTrue(host.run("show 0 0 0").contains("[east=true,north=false,south=true,west=false] {ox=1, oz=1, size=3}"));
		assertTrue(host.run("show 0 0 -1").contains("[east=true,north=true,south=false,west=true] {ox=1, oz=0, size=3}"));
	}
}
