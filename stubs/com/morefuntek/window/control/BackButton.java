/*
 * Stand-in for the game's BackButton: a button at the screen's top right that closes a window.
 */
package com.morefuntek.window.control;

import com.morefuntek.MainMidlet;
import com.morefuntek.common.EventResult;
import com.morefuntek.common.IEventCallback;
import com.morefuntek.tool.HighGraphics;

import javax.microedition.lcdui.Graphics;

public class BackButton {
	private final int x = MainMidlet.getToolkit().getScreenWidth() - 70, y = 10, w = 60, h = 40;
	private IEventCallback callback;
	private boolean pressed;

	public void setEventCallback(IEventCallback callback) {
		this.callback = callback;
	}

	public void draw(Graphics g) {
		HighGraphics.fillRect(g, x, y, w, h, pressed ? 0xc03030 : 0x802020);
		HighGraphics.drawString(g, "Back", x + w / 2, y + 10, Graphics.HCENTER | Graphics.TOP, 0xffffff);
	}

	private boolean contains(int px, int py) {
		return px >= x && px < x + w && py >= y && py < y + h;
	}

	public boolean pointerPressed(int px, int py) {
		pressed = contains(px, py);
		return pressed;
	}

	public boolean pointerDragged(int px, int py) {
		return pressed;
	}

	public boolean pointerReleased(int px, int py) {
		if (!pressed) {
			return false;
		}
		pressed = false;
		if (contains(px, py)) {
			callback.eventCallback(new EventResult(0), this);
		}
		return true;
	}

	public void destroy() {
	}
}
