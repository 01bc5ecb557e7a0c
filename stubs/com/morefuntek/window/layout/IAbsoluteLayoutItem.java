/*
 * Stand-in for the game's IAbsoluteLayoutItem: draws one item of a layout.
 */
package com.morefuntek.window.layout;

import javax.microedition.lcdui.Graphics;

public interface IAbsoluteLayoutItem {
	void drawLayoutItem(Graphics g, int id, int x, int y, int w, int h, boolean selected);
}
