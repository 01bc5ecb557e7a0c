/*
 * Stand-in for the game's SimpleUtil: the small font and its line height.
 */
package com.morefuntek.tool;

import android.graphics.Paint;

public class SimpleUtil {
	public static final int SMALL_FONT_HEIGHT = 20;
	public static final Paint SMALL_FONT = new Paint(Paint.ANTI_ALIAS_FLAG);

	static {
		SMALL_FONT.setTextSize(16);
	}
}
