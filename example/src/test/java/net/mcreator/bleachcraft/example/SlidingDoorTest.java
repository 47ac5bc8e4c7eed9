/*
 * Places sliding doors and windows through Host commands and reads back the block states and
 * shapes. A door stands as a two-section column, and a second door beside it takes the opposite
 * side, possibly switching the first. Using either door opens the whole pair, and a STAGE value
 * steps over ticks. A sneak-use flips the side of a closed door, and a transom above sets UP and
 * removes the top rail from the shape.
 */
package net.mcreator.bleachcraft.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.bleachcraft.block.furniture.SlidingDoorBlock;
import net.mcreator.bleachcraft.block.furniture.SlidingDoorBlock.Side;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

/** Sliding doors, placed as a column, paired, sliding over ticks, with the side flip and the joining block. */
class SlidingDoorTest {
	private static BlockState at(Host host, int x, int y) {
		return host.level.getBlockState(new BlockPos(x, y, 0));
	}

	/** A host whose player faces north and has placed a sliding door on the floor at each x. */
	private static Host doors(int... xs) {
		Host host = new Host();
		host.run("face north");
		host.run("hold seireitei_sliding_door");
		for (int x : xs)
			host.run("use " + x + " -1 0 up");
		return host;
	}

	@Test
	void placesAsAColumnAndAWindowOnItsHigherSill() {
		// With no x given, nothing is placed yet and the player still holds the door.
		Host host = doors();
		String out = host.run("use 0 -1 0 up");
		// A door placed while facing north faces south, and its two sections share one side and
		// stage.
		assertTrue(out.contains("block 0 0 0 bleachcraft:seireitei_sliding_door[facing=south,open=false,section=0,side=left,stage=0,up=false]"), out);
		assertTrue(out.contains("block 0 1 0 bleachcraft:seireitei_sliding_door[facing=south,open=false,section=1,side=left,stage=0,up=false]"), out);
		host.run("hold seireitei_sliding_window");
		host.run("use 2 -1 0 up");
		// The shape is in block units: a 1.5-pixel bottom sill, a matching top rail and a
		// 1.5-pixel pane between them. All three span z 5 to 11 pixels, and the pane sits from
		// 7.25 to 8.75.
		assertTrue(host.run("show 2 0 0").endsWith("\nshape [[0.0, 0.0, 0.3125 -> 1.0, 0.09375, 0.6875], [0.0, 0.90625, 0.3125 -> 1.0, 1.0, 0.6875], "
				+ "[0.0, 0.09375, 0.453125 -> 1.0, 0.90625, 0.546875]]\n"));
	}

	@Test
	void secondDoorTakesTheOtherSideAndBothOpen() {
		assertEquals(Side.RIGHT, at(doors(0, 1), 1, 1).getValue(SlidingDoorBlock.SIDE));
		// The door at -1 is placed second and takes LEFT, which turns the earlier door at 0 to
		// RIGHT.
		Host host = doors(0, -1);
		assertEquals(Side.LEFT, at(host, -1, 1).getValue(SlidingDoorBlock.SIDE));
		assertEquals(Side.RIGHT, at(host, 0, 1).getValue(SlidingDoorBlock.SIDE));
		host.run("hold air");
		// With an empty hand, a use on one door opens all four cells of the pair.
		host.run("use 0 1 0 south");
		for (int x = -1; x <= 0; x++)
			for (int y = 0; y <= 1; y++)
				assertTrue(at(host, x, y).getValue(SlidingDoorBlock.OPEN));
		Host walled = new Host();
		// Stone on the left makes even a lone door take the right side.
		walled.run("set -1 0 0 minecraft:stone");
		walled.run("face north");
		walled.run("hold seireitei_sliding_door");
		walled.run("use 0 -1 0 up");
		assertEquals(Side.RIGHT, at(walled, 0, 0).getValue(SlidingDoorBlock.SIDE));
	}

	@Test
	void slidesOpenOverTicksAndBack() {
		Host host = doors(0);
		host.run("hold air");
		host.run("use 0 0 0 south");
		for (int stage = 1; stage <= 4; stage++) {
			// STAGE rises to 1 on the first tick, then by one every two ticks, and both sections
			// move together.
			host.run(stage == 1 ? "tick" : "tick 2");
			assertEquals(stage, at(host, 0, 0).getValue(SlidingDoorBlock.STAGE));
			assertEquals(stage, at(host, 0, 1).getValue(SlidingDoorBlock.STAGE));
		}
		host.run("tick 9");
		// Stage 4 is the end, so further ticks leave it there.
		assertEquals(4, at(host, 0, 0).getValue(SlidingDoorBlock.STAGE));
		host.run("use 0 0 0 south");
		// Closing counts back down 3, 2, 1, 0 on the same schedule.
		for (int stage = 3; stage >= 0; stage--) {
			host.run(stage == 3 ? "tick" : "tick 2");
			assertEquals(stage, at(host, 0, 1).getValue(SlidingDoorBlock.STAGE));
		}
	}

	@Test
	void sneakUseFlipsTheSideOfAClosedDoorOnly() {
		Host host = doors(0);
		host.run("hold air");
		host.run("sneak on");
		host.run("use 0 1 0 south");
		assertEquals(Side.RIGHT, at(host, 0, 0).getValue(SlidingDoorBlock.SIDE));
		assertEquals(Side.RIGHT, at(host, 0, 1).getValue(SlidingDoorBlock.SIDE));
		host.run("sneak off");
		host.run("use 0 0 0 south");
		host.run("sneak on");
		// Once the door is open, a sneak-use passes and its side stays as it was.
		assertEquals("PASS\n", host.run("use 0 0 0 south"));
		assertEquals(Side.RIGHT, at(host, 0, 0).getValue(SlidingDoorBlock.SIDE));
	}

	@Test
	void joiningBlockAboveHidesTheTopRail() {
		Host host = doors(0);
		host.run("hold seireitei_transom");
		host.run("sneak on");
		// Sneaking lets the transom go on top of the door instead of using the door.
		assertTrue(host.run("use 0 1 0 up").contains("block 0 2 0 bleachcraft:seireitei_transom"));
		assertTrue(at(host, 0, 1).getValue(SlidingDoorBlock.UP));
		// With UP set, the top section's shape is a single box; without it there are two.
		assertEquals(1, at(host, 0, 1).getShape(host.level, new BlockPos(0, 1, 0)).toAabbs().size());
		host.run("break 0 2 0");
		assertFalse(at(host, 0, 1).getValue(SlidingDoorBlock.UP));
		assertEquals(2, at(host, 0, 1).getShape(host.level, new BlockPos(0, 1, 0)).toAabbs().size());
		// A transom already above the spot marks the new door's top section UP as soon as it is
		// placed.
		host.run("set 2 2 0 seireitei_transom");
		host.run("hold seireitei_sliding_door");
		host.run("sneak off");
		host.run("use 2 -1 0 up");
		assertTrue(at(host, 2, 1).getValue(SlidingDoorBlock.UP));
	}
}
