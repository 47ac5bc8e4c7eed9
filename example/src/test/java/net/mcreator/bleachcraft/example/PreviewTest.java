/*
 * Aims a piece, held in either hand, with the preview command and reads the lines it prints. Each
 * ghost line gives a cell's position, colour and quad count; "no preview" is printed when nothing
 * applies.
 */
package net.mcreator.bleachcraft.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** The placement preview's ghost cells, green when the piece fits and red when a cell is taken. */
class PreviewTest {
	@Test
	void multiShowsAGreenGhostInEveryCell() {
		Host host = new Host();
		host.run("face north");
		host.run("hold las_noches_v3_couch_3");
		String out = host.run("preview 0 -1 0 up");
		for (int x = -1; x <= 1; x++)
			assertTrue(out.contains("ghost " + x + " 0 0 green 6 quads\n"), out);
		assertFalse(out.contains(" red "), out);
	}

	@Test
	void turnsRedWhenACellIsTaken() {
		Host host = new Host();
		host.run("face north");
		// Each case gives the item, the x of the floor block aimed at, and one of the piece's
		// cells that is then blocked with stone. The bookshelf's and sliding door's cells reach
		// one block up and the tall door's two.
		String[][] cases = {{"las_noches_v3_couch_3", "0", "-1 0 0"}, {"las_noches_v3_bookshelf", "3", "3 1 0"},
				{"seireitei_sliding_door", "5", "5 1 0"}, {"las_noches_tall_door", "7", "7 2 0"}};
		for (String[] c : cases) {
			host.run("hold " + c[0]);
			String aim = "preview " + c[1] + " -1 0 up";
			assertTrue(host.run(aim).contains("ghost " + c[2] + " green"), c[0]);
			host.run("set " + c[2] + " minecraft:stone");
			String out = host.run(aim);
			// One taken cell turns every ghost red, so no green remains.
			assertTrue(out.contains("ghost " + c[2] + " red") && !out.contains(" green "), c[0] + "\n" + out);
		}
	}

	@Test
	void nothingForOtherItemsUnlessTheOffHandHoldsAPiece() {
		Host host = new Host();
		host.run("hold las_noches_v3_council_chair");
		// A single-block chair and the hammer give no preview. A bookshelf in the off hand shows
		// one even while the hammer is in the main hand.
		assertEquals("no preview\n", host.run("preview 0 -1 0 up"));
		host.run("hold builder_hammer");
		assertEquals("no preview\n", host.run("preview 0 -1 0 up"));
		host.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse("bleachcraft:las_noches_v3_bookshelf"))));
		assertTrue(host.run("preview 0 -1 0 up").contains("ghost 0 1 0 green"));
	}
}
