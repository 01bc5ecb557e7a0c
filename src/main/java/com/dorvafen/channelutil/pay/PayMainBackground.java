/*
 * Draws the shared background of the payment screens from the pay UI layout. Widgets 0 and 3 are
 * filled by stretched images, and widget 22 shows a wrapped explanatory text. getBackground
 * exposes widget 5's rectangle so other screens can place themselves on it.
 */
package com.dorvafen.channelutil.pay;

import com.facebook.android.R;
import com.morefuntek.resource.Strings;
import com.morefuntek.tool.HighGraphics;
import com.morefuntek.tool.Images;
import com.morefuntek.tool.SimpleUtil;
import com.morefuntek.tool.text.MultiText;
import com.morefuntek.window.uieditor.IDrawUIEditor;
import com.morefuntek.window.uieditor.RectWidget;
import com.morefuntek.window.uieditor.UIEditor;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PayMainBackground implements IDrawUIEditor {

	private Images imgs = new Images();
	private UIEditor ue;
	private MultiText mt;

	private Image imgDupBorderBg;
	private Image imgRegBg;

	public PayMainBackground() {
		ue = new UIEditor(R.raw.pay, this);
		imgDupBorderBg = imgs.createImage(R.drawable.dup_border_bg);
		imgRegBg = imgs.createImage(R.drawable.reg_bg);
		ue.initImages(new Image[] { imgs.createImage(R.drawable.pay_font_pay), imgs.createImage(R.drawable.pay_font), imgs.createImage(R.drawable.bg_pay_frame) });
		// The text is wrapped to widget 22's width once, here, so later resizing of that widget
		// does not rewrap it.
		mt = MultiText.parse(Strings.getString(R.string.tw_pay), SimpleUtil.SMALL_FONT, ue.getRectWidget(22).w);
	}

	public void destroy() {
		imgs.destroy();
	}

	public void draw(Graphics g) { 
		ue.draw(g);
	}

	@Override
	public void drawUIEditor(Graphics g, short key, int x, int y, short w, short h) {
		switch (key) {
		case 0:
			g.getCanvas().save();
			// Scales about the widget origin so the image exactly fills w by h; e.g. a 100 px wide
			// image in a 200 px widget gets factor 2.0. save and restore keep the scale from
			// affecting later drawing.
			g.getCanvas().scale(w * 1.0f / imgDupBorderBg.getWidth(), h * 1.0f / imgDupBorderBg.getHeight(), x, y);
			HighGraphics.drawImage(g, imgDupBorderBg, x, y);
			g.getCanvas().restore();
			break;
		case 3:
			g.getCanvas().save();
			g.getCanvas().scale(w * 1.0f / imgRegBg.getWidth(), h * 1.0f / imgRegBg.getHeight(), x, y);
			HighGraphics.drawImage(g, imgRegBg, x, y);
			g.getCanvas().restore();
			break;
		case 22:
			g.setColor(0xffffff);
			g.setClip(x, y, w, h);
			// Centres two text lines vertically: with h 60 and a 20 px font the text starts at y
			// plus 10. The clip keeps overflow inside the widget.
			mt.draw(g, x, y + (h-SimpleUtil.SMALL_FONT_HEIGHT*2)/2, SimpleUtil.SMALL_FONT_HEIGHT, 0xffffff);
			break;
		}
	}

	public RectWidget getBackground() {
		// Rectangle of widget 5, used as the area the payment panels sit on.
		return ue.getRectWidget(5);
	}

}
