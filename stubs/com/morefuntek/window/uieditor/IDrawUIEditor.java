/*
 * Stand-in for the game's IDrawUIEditor: draws a UIEditor rect widget.
 */
package com.morefuntek.window.uieditor;

import javax.microedition.lcdui.Graphics;

public interface IDrawUIEditor {
	void drawUIEditor(Graphics g, short key, int x, int y, short w, short h);
}
