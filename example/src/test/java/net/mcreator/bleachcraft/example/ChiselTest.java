/*
 * Drives the chisel through a Host's text commands and checks four things: the size text on the
 * screen, the size stored on the held chisel, the menu's slots and the player's inventory.
 * opened() builds the starting state that three of the tests share, so their slot numbers depend
 * on it.
 */
package net.mcreator.bleachcraft.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.bleachcraft.block.furniture.ChiselItem;
import net.mcreator.bleachcraft.block.furniture.ChiselMenu;
import net.mcreator.bleachcraft.block.furniture.TileBlock;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** The chisel's menu and screen: size buttons within 1..64, cutting, shift-click and closing. */
class ChiselTest {
	/** A host whose player holds the chisel, with a stack of tiles in hotbar slot 1 (menu slot 29), and has opened the menu. */
	private static Host opened() {
		Host host = new Host();
		// The tiles go into hotbar slot 1 first. Selecting slot 0 before holding the chisel leaves
		// the tiles where they are and puts the chisel in hand, so that use opens the menu.
		host.run("select 1");
		host.run("hold las_noches_floor_tile");
		host.run("select 0");
		host.run("hold chisel");
		host.run("use");
		return host;
	}

	@Test
	void buttonsSetTheSizeShownOnTheScreen() {
		Host host = new Host();
		host.run("hold chisel");
		assertTrue(host.run("use").contains("centered 88 23 '1 × 1'"));
		assertTrue(host.run("button 3").contains("centered 88 23 '9 × 9'"));
		// The size picked on the screen is also stored on the chisel stack itself.
		assertEquals(9, ChiselItem.size(host.player.getMainHandItem()));
	}

	@Test
	void sizeIsKeptWithinOneTo64() {
		Host host = opened();
		assertTrue(host.run("button 0").contains("'1 × 1'"));
		host.run("button 12");
		assertTrue(host.run("button 3").contains("'64 × 64'"));
		ChiselMenu menu = (ChiselMenu) host.player.containerMenu;
		// At size 64, direct calls with ids 0 and 65 both report false and leave the size
		// unchanged.
		assertFalse(menu.clickMenuButton(host.player, 0));
		assertFalse(menu.clickMenuButton(host.player, 65));
		assertEquals(64, menu.size());
	}

	@Test
	void shiftClickCutsTilesInRefusesOthersAndMovesThemBack() {
		Host host = opened();
		host.run("button 7");
		// A slot that does not hold the tiles is refused, and nothing moves.
		assertTrue(host.run("quick 28").startsWith("moved empty\n"));
		host.run("quick 29");
		ItemStack cut = host.player.containerMenu.slots.get(0).getItem();
		assertEquals(4, TileBlock.size(cut));
		host.run("button 4");
		// Changing the size after a cut leaves slot 0 equal to a plain stack of the same item with
		// default components.
		assertTrue(ItemStack.isSameItemSameComponents(new ItemStack(cut.getItem()), host.player.containerMenu.slots.get(0).getItem()));
		host.run("quick 0");
		assertTrue(host.player.containerMenu.slots.get(0).getItem().isEmpty());
		// The returned stack lands in inventory slot 8, not the slot 1 it came from, and keeps all
		// 64 tiles.
		assertEquals(64, host.player.getInventory().getItem(8).getCount());
	}

	@Test
	void closingGivesTheTilesBack() {
		Host host = opened();
		host.run("quick 29");
		// Closing with tiles still in the menu hands the whole stack back to hotbar slot 1.
		host.run("close");
		assertNull(host.player.containerMenu);
		assertEquals(64, host.player.getInventory().getItem(1).getCount());
	}
}
