/*
 * Stand-in for the game's ActivityBg: dims the game behind a window.
 */
package com.morefuntek.game.user;

import javax.microedition.lcdui.Graphics;

public class ActivityBg {
	public void draw(Graphics g) {
		g.getCanvas().drawColor(0x99000000);
	}

	public void destroy() {
	}
}
