/*
 * Stand-in for the game's HighGraphics: image, box and text drawing with J2ME anchors.
 */
package com.morefuntek.tool;

import android.graphics.Paint;
import android.graphics.Rect;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class HighGraphics {

	public static void drawImage(Graphics g, Image img, int x, int y) {
		drawImage(g, img, x, y, Graphics.LEFT | Graphics.TOP);
	}

	public static void drawImage(Graphics g, Image img, int x, int y, int anchor) {
		drawImage(g, img, x, y, 0, 0, img.getWidth(), img.getHeight(), anchor);
	}

	public static void drawImage(Graphics g, Image img, int x, int y, int clipX, int clipY, int clipW, int clipH) {
		drawImage(g, img, x, y, clipX, clipY, clipW, clipH, Graphics.LEFT | Graphics.TOP);
	}

	public static void drawImage(Graphics g, Image img, int x, int y, int clipX, int clipY, int clipW, int clipH, int anchor) {
		x -= (anchor & Graphics.HCENTER) != 0 ? clipW / 2 : (anchor & Graphics.RIGHT) != 0 ? clipW : 0;
		y -= (anchor & Graphics.VCENTER) != 0 ? clipH / 2 : (anchor & Graphics.BOTTOM) != 0 ? clipH : 0;
		g.getCanvas().drawBitmap(img.bitmap, new Rect(clipX, clipY, clipX + clipW, clipY + clipH), new Rect(x, y, x + clipW, y + clipH), null);
	}

	public static void fillRect(Graphics g, int x, int y, int w, int h, int color) {
		g.setColor(color);
		g.getPaint().setStyle(Paint.Style.FILL);
		g.getCanvas().drawRect(x, y, x + w, y + h, g.getPaint());
	}

	public static void drawString(Graphics g, String s, int x, int y, int anchor, int color) {
		Paint paint = SimpleUtil.SMALL_FONT;
		paint.setColor(0xff000000 | color);
		x -= (anchor & Graphics.HCENTER) != 0 ? (int) paint.measureText(s) / 2 : (anchor & Graphics.RIGHT) != 0 ? (int) paint.measureText(s) : 0;
		y -= (anchor & Graphics.BOTTOM) != 0 ? SimpleUtil.SMALL_FONT_HEIGHT : 0;
		g.getCanvas().drawText(s, x, y - paint.ascent(), paint);
	}
}
