/*
 * Stand-in for the game's canvas: a view on the activity's frame layout that runs the frame loop
 * and paints the window stack (the game's own screen at the bottom, the top window over it).
 */
package com.morefuntek;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.morefuntek.tool.HighGraphics;
import com.morefuntek.window.Activity;

import java.util.ArrayList;
import java.util.List;

import j2ab.android.appstar.J2ABMIDletActivity;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public class MainCanvas extends Displayable implements Runnable {
	private static MainCanvas instance;

	public final List<Activity> windows = new ArrayList<Activity>();
	private final J2ABMIDletActivity activity;
	private final FrameLayout frameLayout;
	private final View view;

	private MainCanvas(J2ABMIDletActivity activity) {
		this.activity = activity;
		windows.add(new Activity() {
			public void init() {
			}

			public void doing() {
			}

			public void paint(Graphics g) {
				HighGraphics.fillRect(g, 0, 0, g.getCanvas().getWidth(), g.getCanvas().getHeight(), 0x1e5a32);
				HighGraphics.drawString(g, "GAME", 20, 20, Graphics.LEFT | Graphics.TOP, 0xffffff);
			}
		});
		view = new GameView(activity);
		frameLayout = new FrameLayout(activity);
		frameLayout.addView(view);
	}

	public static MainCanvas getInstance() {
		if (instance == null || instance.activity != J2ABMIDletActivity.DEFAULT_ACTIVITY) {
			instance = new MainCanvas(J2ABMIDletActivity.DEFAULT_ACTIVITY);
		}
		return instance;
	}

	public FrameLayout getFrameLayout() {
		return frameLayout;
	}

	public Activity getTopWindow() {
		return windows.get(windows.size() - 1);
	}

	public void start() {
		stop();
		activity.getHandler().post(this);
	}

	public void stop() {
		activity.getHandler().removeCallbacks(this);
	}

	@Override
	public void run() {
		getTopWindow().doing();
		view.invalidate();
		activity.getHandler().postDelayed(this, 50);
	}

	private class GameView extends View {
		GameView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			windows.get(0).paint(new Graphics(canvas));
			if (windows.size() > 1) {
				getTopWindow().paint(new Graphics(canvas));
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent e) {
			int x = (int) e.getX(), y = (int) e.getY();
			switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				getTopWindow().pointerPressed(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				getTopWindow().pointerDragged(x, y);
				break;
			case MotionEvent.ACTION_UP:
				getTopWindow().pointerReleased(x, y);
				break;
			}
			return true;
		}
	}
}
