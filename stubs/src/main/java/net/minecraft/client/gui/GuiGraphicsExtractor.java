// Stand-in for Minecraft's GuiGraphicsExtractor: records each fill and text as a line the host can read.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
	/** "fill x0 y0 x1 y1 #AARRGGBB", "text x y 'str' #AARRGGBB" or "centered x y 'str' #AARRGGBB" (x is the centre). */
	public final List<String> lines = new ArrayList<>();

	public void fill(int x0, int y0, int x1, int y1, int color) {
		lines.add("fill " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + hex(color));
	}

	public void text(Font font, Component text, int x, int y, int color, boolean dropShadow) {
		lines.add("text " + x + " " + y + " '" + text.getString() + "' " + hex(color) + (dropShadow ? " shadow" : ""));
	}

	public void centeredText(Font font, Component text, int x, int y, int color) {
		lines.add("centered " + x + " " + y + " '" + text.getString() + "' " + hex(color));
	}

	private static String hex(int color) {
		return String.format("#%08X", color);
	}
}
