/*
 * Stand-in for the game's Images: loads drawables as J2ME images and forgets them on destroy.
 */
package com.morefuntek.tool;

import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Image;

import j2ab.android.appstar.J2ABMIDletActivity;

public class Images {
	private final List<Image> images = new ArrayList<Image>();

	public Image createImage(int resId) {
		Image img = new Image(BitmapFactory.decodeResource(J2ABMIDletActivity.DEFAULT_ACTIVITY.getResources(), resId));
		images.add(img);
		return img;
	}

	public Image[] createImage(int... resIds) {
		Image[] imgs = new Image[resIds.length];
		for (int i = 0; i < resIds.length; i++) {
			imgs[i] = createImage(resIds[i]);
		}
		return imgs;
	}

	public void destroy() {
		images.clear();
	}
}
