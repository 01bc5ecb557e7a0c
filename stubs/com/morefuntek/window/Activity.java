/*
 * Stand-in for the game's window: one screen of the game canvas's window stack.
 */
package com.morefuntek.window;

import com.morefuntek.MainCanvas;

import javax.microedition.lcdui.Graphics;

public abstract class Activity {
	public Activity parent;
	public int flag;

	public abstract void init();

	public abstract void doing();

	public abstract void paint(Graphics g);

	public void pointerPressed(int x, int y) {
	}

	public void pointerDragged(int x, int y) {
	}

	public void pointerReleased(int x, int y) {
	}

	public void back() {
		destroy();
	}

	public void destroy() {
		MainCanvas.getInstance().windows.remove(this);
	}

	public void show(Activity child) {
		child.parent = this;
		child.init();
		MainCanvas.getInstance().windows.add(child);
	}

	public Activity getParent() {
		return parent;
	}
}
