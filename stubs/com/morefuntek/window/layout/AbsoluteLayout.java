/*
 * Stand-in for the game's AbsoluteLayout: items placed relative to the draw rect's corner, picked by
 * touch. A press on an item selects it, a drag follows the item under the finger, and a release keeps
 * the id only when it lands on the selected item.
 */
package com.morefuntek.window.layout;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Graphics;

public class AbsoluteLayout {
	private final ILayoutBackground background;
	private final IAbsoluteLayoutItem itemDraw;
	private final List<Rect> items = new ArrayList<Rect>();
	private Rect drawRect = new Rect();
	private boolean pressed;
	private int selected = -1;

	public AbsoluteLayout(ILayoutBackground background, IAbsoluteLayoutItem itemDraw) {
		this.background = background;
		this.itemDraw = itemDraw;
	}

	public void setDrawRect(int x, int y, int w, int h) {
		drawRect = new Rect(x, y, x + w, y + h);
	}

	public void addItem(int x, int y, int w, int h) {
		addItem(new Rect(x, y, x + w, y + h));
	}

	public void addItem(Rect rect) {
		items.add(rect);
	}

	public void draw(Graphics g) {
		if (background != null) {
			background.drawBackground(g, drawRect.left, drawRect.top, drawRect.width(), drawRect.height());
		}
		for (int i = 0; itemDraw != null && i < items.size(); i++) {
			Rect r = items.get(i);
			itemDraw.drawLayoutItem(g, i, drawRect.left + r.left, drawRect.top + r.top, r.width(), r.height(), i == selected);
		}
	}

	private int itemAt(int x, int y) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).contains(x - drawRect.left, y - drawRect.top)) {
				return i;
			}
		}
		return -1;
	}

	public void pointerPressed(int x, int y) {
		selected = itemAt(x, y);
		pressed = selected != -1;
	}

	public void pointerDragged(int x, int y) {
		if (pressed) {
			selected = itemAt(x, y);
		}
	}

	public void pointerReleased(int x, int y) {
		if (!pressed || itemAt(x, y) != selected) {
			selected = -1;
		}
		pressed = false;
	}

	public boolean isPressed() {
		return pressed;
	}

	public int getSelectedID() {
		return selected;
	}
}
