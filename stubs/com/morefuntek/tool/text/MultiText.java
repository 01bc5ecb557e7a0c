/*
 * Stand-in for the game's MultiText: text wrapped to a width and drawn line by line.
 */
package com.morefuntek.tool.text;

import android.graphics.Paint;

import com.morefuntek.tool.HighGraphics;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Graphics;

public class MultiText {
	private final List<String> lines = new ArrayList<String>();

	public static MultiText parse(String text, Paint font, int width) {
		MultiText mt = new MultiText();
		for (String para : text.split("\n")) {
			int start = 0;
			do {
				int n = Math.max(1, font.breakText(para, start, para.length(), true, width, null));
				mt.lines.add(para.substring(start, Math.min(para.length(), start + n)));
				start += n;
			} while (start < para.length());
		}
		return mt;
	}

	public void draw(Graphics g, int x, int y, int lineH, int color) {
		for (int i = 0; i < lines.size(); i++) {
			HighGraphics.drawString(g, lines.get(i), x, y + i * lineH, Graphics.LEFT | Graphics.TOP, color);
		}
	}
}
