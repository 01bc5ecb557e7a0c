/*
 * Stand-in for the game's IGridDraw: draws one cell of a grid.
 */
package com.morefuntek.window.control.grid;

import javax.microedition.lcdui.Graphics;

public interface IGridDraw {
	void drawGridBackground(Graphics g, boolean selected, int gridIndex, int x, int y);

	void drawGrid(Graphics g, boolean selected, int gridIndex, int x, int y);
}
