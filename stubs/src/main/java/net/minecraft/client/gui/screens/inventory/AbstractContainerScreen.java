// Stand-in for Minecraft's AbstractContainerScreen: a centred panel for a menu, drawn as background then labels.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
	private static final int LABEL_COLOR = 0xFF404040;

	protected final T menu;
	protected int imageWidth;
	protected int imageHeight;
	protected int inventoryLabelY;
	protected int leftPos;
	protected int topPos;

	public AbstractContainerScreen(T menu, Inventory inventory, Component title, int imageWidth, int imageHeight) {
		super(title);
		this.menu = menu;
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
		this.inventoryLabelY = imageHeight - 94;
	}

	@Override
	protected void init() {
		leftPos = (width - imageWidth) / 2;
		topPos = (height - imageHeight) / 2;
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		super.extractRenderState(g, mouseX, mouseY, partialTick);
		extractLabels(g, mouseX, mouseY);
	}

	/** Labels are placed relative to (leftPos, topPos), as the game draws them in a translated pose. */
	protected void extractLabels(GuiGraphicsExtractor g, int mouseX, int mouseY) {
		g.text(font, title, 8, 6, LABEL_COLOR, false);
		g.text(font, Component.literal("Inventory"), 8, inventoryLabelY, LABEL_COLOR, false);
	}
}
