/*
 * Stand-in for the game's ScrollGrid: cells in rows that a drag scrolls; a tap selects the cell under
 * it and sends event 0.
 */
package com.morefuntek.window.control.list;

import com.morefuntek.common.EventResult;
import com.morefuntek.common.IEventCallback;
import com.morefuntek.window.control.grid.IGridDraw;

import javax.microedition.lcdui.Graphics;

public class ScrollGrid {
	private static final int TAP_SLOP = 10;

	private final int x, y, w, h, count, rowH, cols;
	private IGridDraw gridDraw;
	private IEventCallback callback;
	private int selected = -1;
	private int scroll;
	private int pressY, pressScroll;
	private boolean pressed, dragged;

	public ScrollGrid(int x, int y, int w, int h, int count, int rowH, int cols, boolean b) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.count = count;
		this.rowH = rowH;
		this.cols = cols;
	}

	public void setGridDraw(IGridDraw gridDraw) {
		this.gridDraw = gridDraw;
	}

	public void setEventCallback(IEventCallback callback) {
		this.callback = callback;
	}

	public int getSelectedIndex() {
		return selected;
	}

	public void doing() {
	}

	public void draw(Graphics g) {
		g.getCanvas().save();
		g.setClip(x, y, w, h);
		int cellW = w / cols;
		for (int i = 0; i < count; i++) {
			int cx = x + i % cols * cellW, cy = y + i / cols * rowH - scroll;
			gridDraw.drawGridBackground(g, i == selected, i, cx, cy);
			gridDraw.drawGrid(g, i == selected, i, cx, cy);
		}
		g.getCanvas().restore();
	}

	public void pointerPressed(int px, int py) {
		pressed = px >= x && px < x + w && py >= y && py < y + h;
		dragged = false;
		pressY = py;
		pressScroll = scroll;
	}

	public void pointerDragged(int px, int py) {
		if (pressed && (dragged || Math.abs(py - pressY) > TAP_SLOP)) {
			dragged = true;
			int rows = (count + cols - 1) / cols;
			scroll = Math.max(0, Math.min(rows * rowH - h, pressScroll + pressY - py));
		}
	}

	public void pointerReleased(int px, int py) {
		if (pressed && !dragged) {
			int index = (py - y + scroll) / rowH * cols + (px - x) / (w / cols);
			selected = index < count ? index : -1;
			callback.eventCallback(new EventResult(0), this);
		}
		pressed = false;
	}
}
