/*
 * Runs seating furniture through Host text commands and checks the text each command returns and
 * the entities left in the level. A chair and a rug seat the player on a seat entity at the
 * design's seat point, and a couch picks its seat nearest the hit. Sneaking or breaking the block
 * ends the ride.
 */
package net.mcreator.bleachcraft.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SeatTest {
	@Test
	void usingAChairSeatsThePlayer() {
		Host host = new Host();
		host.run("face north");
		host.run("hold las_noches_v3_council_chair");
		host.run("use 0 -1 0 up");
		// 0.563 is 9/16 rounded: FurnitureSeats.point adds seat.y()/16 to the block's floor, so
		// this seat is 9 pixels up, at the centre of the block in x and z.
		assertEquals("SUCCESS\ncame bleachcraft:furniture_seat at (0.500, 0.563, 0.500)\nrides bleachcraft:furniture_seat at (0.500, 0.563, 0.500)\n",
				host.run("use 0 0 0 up"));
		host.run("hold las_noches_v3_rug");
		host.run("use 2 -1 0 up");
		// The rug's seat lies 2 pixels up, so 2/16 gives 0.125.
		assertTrue(host.run("use 2 0 0 up").endsWith("rides bleachcraft:furniture_seat at (2.500, 0.125, 0.500)\n"));
	}

	@Test
	void seatsOnTheCouchSeatNearestTheHitTurnedWithTheCouch() {
		Host host = new Host();
		host.run("face east");
		host.run("hold las_noches_v3_couch_3");
		host.run("use 0 -1 0 up");
		// The couch spans z -1 to 1. Each hit picks the nearest seat, so the seat's z follows the
		// clicked cell while x stays one pixel off centre at 0.4375, shown as 0.438.
		assertTrue(host.run("use 0 0 1 up 0.5 0.5 0.9").endsWith("rides bleachcraft:furniture_seat at (0.438, 0.500, 1.500)\n"));
		assertTrue(host.run("use 0 0 0 up 0.5 0.5 0.9").endsWith("at (0.438, 0.500, 0.500)\n"));
		assertTrue(host.run("use 0 0 -1 up 0.5 0.5 0.1").endsWith("at (0.438, 0.500, -0.500)\n"));
	}

	@Test
	void sneakUseDoesNotSeatAndTheSeatGoesAfterGettingOffOrTheBlockBreaking() {
		Host host = new Host();
		host.run("hold las_noches_v3_council_chair");
		host.run("use 0 -1 0 up");
		host.run("select 1");
		host.run("sneak on");
		// With sneak on, the use passes and no seat is made.
		assertEquals("PASS\n", host.run("use 0 0 0 up"));
		host.run("sneak off");
		host.run("use 0 0 0 up");
		// Getting off while sneaking removes the seat straight away, so no entity is left.
		assertEquals("went bleachcraft:furniture_seat at (0.500, 0.563, 0.500)\n", host.run("sneak on"));
		assertTrue(host.level.getEntities().isEmpty());
		host.run("sneak off");
		host.run("use 0 0 0 up");
		assertTrue(host.run("break 0 0 0").contains("rides"));
		// The rider is still on just after the break. On the next tick the seat finds its block no
		// longer furniture and discards itself.
		assertFalse(host.run("tick").contains("rides"));
		assertTrue(host.level.getEntities().isEmpty());
	}
}
