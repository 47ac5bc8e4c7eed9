/*
 * Builds a Host and then reads the game registries to check what the mod registered. It covers a
 * block per furniture design, extra blocks for the parts of multi-block assemblies, the seat
 * entity and its renderer, the two tools, the block entity types, the chisel menu, and the
 * creative tab's contents and order. id() builds a bleachcraft identifier for each lookup.
 */
package net.mcreator.bleachcraft.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.StringJoiner;

import net.mcreator.bleachcraft.block.furniture.BuilderHammerItem;
import net.mcreator.bleachcraft.block.furniture.ChiselItem;
import net.mcreator.bleachcraft.block.furniture.ChiselMenu;
import net.mcreator.bleachcraft.block.furniture.FurnitureAssemblies;
import net.mcreator.bleachcraft.block.furniture.FurnitureDesign;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.Test;

class LoadTest {
	private static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath("bleachcraft", path);
	}

	@Test
	void registersABlockAndItemPerDesignAndThePartsOfMultis() {
		// The Host is built and then dropped; the registry reads below rely on the state its
		// construction leaves behind.
		new Host();
		for (FurnitureDesign design : FurnitureDesign.all()) {
			FurnitureAssemblies.Assembly assembly = FurnitureAssemblies.get(design.id());
			// A design without an assembly counts as one part, named by its own id. Otherwise the
			// assembly's count and ids give the parts.
			int parts = assembly == null ? 1 : assembly.count();
			for (int part = 0; part < parts; part++) {
				String name = assembly == null ? design.id() : assembly.ids().get(part);
				Block block = BuiltInRegistries.BLOCK.getValue(id(name));
				assertNotNull(block, name);
				// Only part 0 has an item, a BlockItem that places that same block. Every other
				// part's item lookup returns null.
				if (part == 0)
					assertEquals(block, ((BlockItem) BuiltInRegistries.ITEM.getValue(id(name))).getBlock(), name);
				else
					assertNull(BuiltInRegistries.ITEM.getValue(id(name)), name);
			}
		}
	}

	@Test
	void registersTheSeatToolsBlockEntitiesAndMenu() {
		Host host = new Host();
		var seat = BuiltInRegistries.get(Registries.ENTITY_TYPE).getValue(id("furniture_seat"));
		assertEquals("bleachcraft:furniture_seat", String.valueOf(seat));
		// The seat entity is drawn with a NoopRenderer, so it has no visible model.
		assertInstanceOf(NoopRenderer.class, Host.renderers.renderers.get(seat).create(new EntityRendererProvider.Context()));
		assertInstanceOf(BuilderHammerItem.class, BuiltInRegistries.ITEM.getValue(id("builder_hammer")));
		assertInstanceOf(ChiselItem.class, BuiltInRegistries.ITEM.getValue(id("chisel")));
		var types = BuiltInRegistries.get(Registries.BLOCK_ENTITY_TYPE);
		// Each block entity type must accept the default state of the block it serves: roof_fill
		// serves the roof tile and tile serves the floor tile.
		assertTrue(types.getValue(id("roof_fill")).isValid(BuiltInRegistries.BLOCK.getValue(id("seireitei_roof_tile")).defaultBlockState()));
		assertTrue(types.getValue(id("tile")).isValid(BuiltInRegistries.BLOCK.getValue(id("las_noches_floor_tile")).defaultBlockState()));
		MenuType<?> menu = BuiltInRegistries.get(Registries.MENU).getValue(id("chisel"));
		// The menu type builds a ChiselMenu from container id 1 and the player's inventory.
		assertInstanceOf(ChiselMenu.class, menu.create(1, host.player.getInventory()));
	}

	@Test
	void tabListsTheToolsThenTheCatalogWithTheChairAsIcon() {
		// The expected line names the tab and its icon, then the hammer and the chisel, then every
		// design id in FurnitureDesign.all() order. With no designs, it would end in a trailing
		// comma and space before the newline.
		StringJoiner items = new StringJoiner(", ", "bleachcraft:builder_hammer, bleachcraft:chisel, ", "\n");
		FurnitureDesign.all().forEach(design -> items.add("bleachcraft:" + design.id()));
		assertEquals("tab itemGroup.bleachcraft.blocks icon bleachcraft:las_noches_v3_council_chair: " + items, new Host().run("tab"));
	}
}
