/*
 * Stand-in for the game's ILayoutBackground: draws behind a layout's items.
 */
package com.morefuntek.window.layout;

import javax.microedition.lcdui.Graphics;

public interface ILayoutBackground {
	void drawBackground(Graphics g, int x, int y, int w, int h);
}
