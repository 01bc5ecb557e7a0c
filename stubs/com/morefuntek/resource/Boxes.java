/*
 * Stand-in for the game's Boxes: framed boxes, drawn here as one plain filled box per type.
 */
package com.morefuntek.resource;

import com.morefuntek.tool.HighGraphics;

import javax.microedition.lcdui.Graphics;

public class Boxes {
	public void loadBoxPayBlue() {
	}

	public void loadBoxPayAlpha() {
	}

	public void loadBoxImg21() {
	}

	public void destoryBoxPayBlue() {
	}

	public void destoryPayAlpha() {
	}

	public void destroyBoxImg21() {
	}

	public void draw(Graphics g, byte type, int x, int y, int w, int h) {
		HighGraphics.fillRect(g, x, y, w, h, type == 66 ? 0x1d3f6e : type == 67 ? 0x2b5a96 : 0x303030);
	}
}
