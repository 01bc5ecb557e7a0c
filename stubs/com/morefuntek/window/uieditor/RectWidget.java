/*
 * Stand-in for the game's RectWidget: a UIEditor rectangle its owner draws.
 */
package com.morefuntek.window.uieditor;

public class RectWidget {
	public short x, y, w, h;
	final short key;

	RectWidget(int key, int x, int y, int w, int h) {
		this.key = (short) key;
		this.x = (short) x;
		this.y = (short) y;
		this.w = (short) w;
		this.h = (short) h;
	}
}
