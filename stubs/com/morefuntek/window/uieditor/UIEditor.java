/*
 * Stand-in for the game's UIEditor: reads a plain-text layout from a raw resource and draws it.
 * Lines: "module img clipX clipY clipW clipH", "image key module x y", "rect key x y w h"; # comments.
 */
package com.morefuntek.window.uieditor;

import android.graphics.Canvas;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import j2ab.android.appstar.J2ABMIDletActivity;

/**
 * Parses a raw text layout into modules and widgets; image lines index earlier modules. initImages
 * sets module images by index. Draw visits widgets in order, each inside save/restore, sending
 * images to IDrawImageWidget when set, else their own draw, rects to IDrawUIEditor.
 */
public class UIEditor {
	public ImageModule[] modules;
	private final List<Object> widgets = new ArrayList<Object>();
	private final IDrawUIEditor d;
	private IDrawImageWidget diw;

	public UIEditor(int rawId, IDrawUIEditor d) {
		this.d = d;
		List<ImageModule> ms = new ArrayList<ImageModule>();
		try {
			BufferedReader r = new BufferedReader(new InputStreamReader(J2ABMIDletActivity.DEFAULT_ACTIVITY.getResources().openRawResource(rawId), "UTF-8"));
			try {
				for (String s; (s = r.readLine()) != null;) {
					s = s.trim();
					if (s.length() == 0 || s.startsWith("#")) {
						continue;
					}
					String[] t = s.split("\\s+");
					int[] v = new int[t.length - 1];
					for (int i = 0; i < v.length; i++) {
						v[i] = Integer.parseInt(t[i + 1]);
					}
					if (t[0].equals("module")) {
						ms.add(new ImageModule(v[0], v[1], v[2], v[3], v[4]));
					} else if (t[0].equals("image")) {
						widgets.add(new ImageWidget(v[0], ms.get(v[1]), v[2], v[3]));
					} else if (t[0].equals("rect")) {
						widgets.add(new RectWidget(v[0], v[1], v[2], v[3], v[4]));
					} else {
						throw new IllegalArgumentException("layout line: " + s);
					}
				}
			} finally {
				r.close();
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		modules = ms.toArray(new ImageModule[ms.size()]);
	}

	public void initImages(Image... images) {
		for (ImageModule m : modules) {
			m.img = images[m.image];
		}
	}

	public ImageWidget getImageWidget(int key) {
		for (Object o : widgets) {
			if (o instanceof ImageWidget && ((ImageWidget) o).key == key) {
				return (ImageWidget) o;
			}
		}
		return null;
	}

	public RectWidget getRectWidget(int key) {
		for (Object o : widgets) {
			if (o instanceof RectWidget && ((RectWidget) o).key == key) {
				return (RectWidget) o;
			}
		}
		return null;
	}

	public void setDrawImageWidget(IDrawImageWidget diw) {
		this.diw = diw;
	}

	public void draw(Graphics g) {
		draw(g, 0, 0);
	}

	public void draw(Graphics g, int offX, int offY) {
		Canvas c = g.getCanvas();
		for (Object o : widgets) {
			c.save();
			if (o instanceof ImageWidget) {
				ImageWidget iw = (ImageWidget) o;
				if (diw != null) {
					diw.drawImageWidget(g, iw, offX + iw.x, offY + iw.y);
				} else {
					iw.draw(g, offX + iw.x, offY + iw.y);
				}
			} else {
				RectWidget rw = (RectWidget) o;
				d.drawUIEditor(g, rw.key, offX + rw.x, offY + rw.y, rw.w, rw.h);
			}
			c.restore();
		}
	}
}
