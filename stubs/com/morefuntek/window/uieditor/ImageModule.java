/*
 * Stand-in for the game's ImageModule: a clip of one of a UIEditor's images.
 */
package com.morefuntek.window.uieditor;

import javax.microedition.lcdui.Image;

public class ImageModule {
	public Image img;
	public int clipX, clipY, clipW, clipH;
	final int image;

	ImageModule(int image, int clipX, int clipY, int clipW, int clipH) {
		this.image = image;
		this.clipX = clipX;
		this.clipY = clipY;
		this.clipW = clipW;
		this.clipH = clipH;
	}
}
