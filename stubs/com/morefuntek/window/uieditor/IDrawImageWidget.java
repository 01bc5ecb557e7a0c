/*
 * Stand-in for the game's IDrawImageWidget: draws a UIEditor image widget in place of its own draw.
 */
package com.morefuntek.window.uieditor;

import javax.microedition.lcdui.Graphics;

public interface IDrawImageWidget {
	void drawImageWidget(Graphics g, ImageWidget iw, int px, int py);
}
