/*
 * Stand-in for the game's ImageWidget: a UIEditor widget showing one image module.
 */
package com.morefuntek.window.uieditor;

import android.graphics.Rect;

import com.morefuntek.tool.HighGraphics;

import javax.microedition.lcdui.Graphics;

/**
 * Draws its module's clip; getRectangle spans that clip's size from x, y.
 */
public class ImageWidget {
	public short key, x, y;
	public int value;
	public ImageModule module;

	ImageWidget(int key, ImageModule module, int x, int y) {
		this.key = (short) key;
		this.module = module;
		this.x = (short) x;
		this.y = (short) y;
	}

	public void draw(Graphics g, int x, int y) {
		HighGraphics.drawImage(g, module.img, x, y, module.clipX, module.clipY, module.clipW, module.clipH);
	}

	public Rect getRectangle() {
		return new Rect(x, y, x + module.clipW, y + module.clipH);
	}
}
