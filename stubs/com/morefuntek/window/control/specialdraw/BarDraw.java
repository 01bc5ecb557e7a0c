/*
 * Stand-in for the game's BarDraw: a plain bar.
 */
package com.morefuntek.window.control.specialdraw;

import com.morefuntek.tool.HighGraphics;

import javax.microedition.lcdui.Graphics;

public class BarDraw {
	public void draw(Graphics g, int x, int y, int w, int h) {
		HighGraphics.fillRect(g, x, y, w, h, 0xf0c040);
	}

	public void destroy() {
	}
}
