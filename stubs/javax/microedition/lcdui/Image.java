/*
 * Stand-in for the J2ME bridge's Image: a J2ME image over an Android Bitmap.
 */
package javax.microedition.lcdui;

import android.graphics.Bitmap;

public class Image {
	public final Bitmap bitmap;

	public Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}
}
