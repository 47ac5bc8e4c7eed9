package net.mcreator.bleachcraft.block.furniture.client;

import net.mcreator.bleachcraft.block.furniture.ChiselMenu;
import net.mcreator.bleachcraft.block.furniture.TileBlock;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

/**
 * The Chisel's screen. Buttons add or remove 1 or 8 from the size, kept within
 * 1..64, and a preset row sets common sizes directly. The readout shows the
 * size as {@code n × n}.
 */
public final class ChiselScreen extends AbstractContainerScreen<ChiselMenu> {

	/** The explicit values the preset buttons carry — the rest are the -1/-8/+1/+8 row. */
	private static final int[] PRESETS = {1, 2, 3, 4, 6, 8, 16, 32, 64};

	public ChiselScreen(ChiselMenu menu, Inventory inventory, Component title) {
		super(menu, inventory, title, 176, 186);
		this.inventoryLabelY = 93;
	}

	/** Sets the size to {@code size}, clamped to 1..64. Sent to the server. */
	private void send(int size) {
		// The button id carries the new size itself, not a delta, so clamping here means -8 at
		// size 3 sends 1 rather than -5.
		int clamped = Math.max(1, Math.min(TileBlock.MAX_SIZE, size));
		// With no game mode (or no client) the click is dropped without any message.
		if (this.minecraft != null && this.minecraft.gameMode != null)
			this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, clamped);
	}

	@Override
	protected void init() {
		super.init();
		int x = this.leftPos;
		int y = this.topPos;

		// The -/+ row: deltas of 8 on the outside, 1 on the inside.
		int menuY = y + 18;
		// Each pair is {delta, x offset from the panel's left edge}; the gap between 52 and 124
		// leaves room for the readout strip at 53..123.
		int[][] deltas = {{-8, 8}, {-1, 30}, {1, 124}, {8, 146}};
		for (int[] d : deltas) {
			int delta = d[0];
			// U+2212 is the typographic minus, the same width as the plus.
			addRenderableWidget(Button.builder(Component.literal((delta > 0 ? "+" : "\u2212") + Math.abs(delta)),
					b -> send(this.menu.size() + delta)).bounds(x + d[1], menuY, 22, 18).build());
		}

		// The preset row — one size per button.
		for (int i = 0; i < PRESETS.length; i++) {
			int value = PRESETS[i];
			// Nine buttons 18 px apart from x + 8: the last one ends at 169, inside the 176-px
			// panel.
			addRenderableWidget(Button.builder(Component.literal(String.valueOf(value)), b -> send(value))
					.bounds(x + 8 + i * 18, y + 40, 17, 16).build());
		}
	}

	@Override
	public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		super.extractBackground(g, mouseX, mouseY, partialTick);
		int x = this.leftPos;
		int y = this.topPos;

		// A bordered panel.
		g.fill(x, y, x + this.imageWidth, y + this.imageHeight, 0xFF555555);
		g.fill(x + 1, y + 1, x + this.imageWidth - 1, y + this.imageHeight - 1, 0xFFC6C6C6);
		g.fill(x + 1, y + 1, x + this.imageWidth - 2, y + 2, 0xFFFFFFFF);
		g.fill(x + 1, y + 1, x + 2, y + this.imageHeight - 2, 0xFFFFFFFF);

		// A plain slot panel for every slot.
		for (Slot slot : this.menu.slots) {
			// Slot coordinates are relative to the panel; the 18-px frame starts one pixel up and
			// left of the 16-px item area.
			int sx = x + slot.x - 1, sy = y + slot.y - 1;
			g.fill(sx, sy, sx + 18, sy + 18, 0xFF373737);
			// Layered fills leave a dark top-left edge and a white bottom-right edge around a grey
			// inset.
			g.fill(sx + 1, sy + 1, sx + 18, sy + 18, 0xFFFFFFFF);
			g.fill(sx + 1, sy + 1, sx + 17, sy + 17, 0xFF8B8B8B);
		}

		// A recessed strip behind the size readout.
		g.fill(x + 53, y + 18, x + 123, y + 36, 0xFF8B8B8B);
	}

	@Override
	protected void extractLabels(GuiGraphicsExtractor g, int mouseX, int mouseY) {
		super.extractLabels(g, mouseX, mouseY);
		int size = this.menu.size();
		// The size as n × n, and a short description of it.
		g.centeredText(this.font, Component.literal(size + " \u00d7 " + size), 88, 23, 0xFFFFFFFF);
		g.text(this.font, Component.literal("Tiles"), 50, 66, 0xFF404040, false);
		String info = size == 1 ? "single" : size + " blocks a side";
		g.text(this.font, Component.literal(info), 102, 66, 0xFF404040, false);
	}
}
