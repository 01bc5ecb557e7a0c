/*
 * Reduced channel screen with a single Google Play choice. The parent constructor first builds the
 * full channel screen, then this one replaces ue, boxes and layout with a layout holding only
 * widget 8. Releasing on that item always moves on to the amount screen, and the MyCard menu is
 * never opened.
 */
package com.dorvafen.channelutil.pay;

import com.facebook.android.R;
import com.morefuntek.resource.Boxes;
import com.morefuntek.resource.SoundManager;
import com.morefuntek.window.layout.AbsoluteLayout;
import com.morefuntek.window.uieditor.IDrawImageWidget;
import com.morefuntek.window.uieditor.ImageWidget;
import com.morefuntek.window.uieditor.UIEditor;

import javax.microedition.lcdui.Graphics;

/**
 * @Description 低等级选择渠道界面
 */
public class PayMainLessLevelChannel extends PayMainChannel {

	public PayMainLessLevelChannel(PayMainView container, int offX, int offY) {
		super(container, offX, offY);
		ue = new UIEditor(R.raw.pay_lesslevel_channel, this);
		ue.initImages(imgs.createImage(R.drawable.pay_font_type,R.drawable.ui_cz_google));
		ue.setDrawImageWidget(new IDrawImageWidget() {
			@Override
			public void drawImageWidget(Graphics g, ImageWidget iw, int px, int py) {
				iw.draw(g, px, py);
			}
		});
		boxes = new Boxes();
		boxes.loadBoxPayBlue();
		boxes.loadBoxPayAlpha();
		boxes.loadBoxImg21();

		layout = new AbsoluteLayout(null, null);
		layout.setDrawRect(offX, offY, 1, 1);
		// The only item, so channelIndex is set to that item's id, whatever id the layout gives
		// it.
		layout.addItem(ue.getImageWidget(8).getRectangle());
	}

	@Override
	public void destroy() {
		super.destroy();
		// the parent's destroy already releases and clears boxes
		if (boxes != null) {
			boxes.destoryBoxPayBlue();
			boxes.destoryPayAlpha();
			boxes.destroyBoxImg21();
			boxes = null;
		}
	}

	@Override
	public void drawUIEditor(Graphics g, short key, int x, int y, short w, short h) {
		// There is no case 0, so the bar strip drawn by the parent screen is not drawn here.
		switch (key) {
		case 1:
			boxes.draw(g, (byte) 66, x, y, w, h);
			break;
		case 2:
			boxes.draw(g, (byte) 67, x, y, w, h);
			break;
		}
	}

	@Override
	public boolean pointerDragged(int x, int y) {
		boolean b = false;
		// As in the amount screen, drags and releases count only after a press that landed on the
		// item.
		if (layout.isPressed()) {
			b = true;
			layout.pointerDragged(x, y);
			if (layout.getSelectedID() != -1) {
				container.channelIndex = layout.getSelectedID();
			}
		}
		return b;
	}

	@Override
	public boolean pointerPressed(int x, int y) {
		boolean b = false;
		layout.pointerPressed(x, y);
		if (layout.isPressed() && layout.getSelectedID() != -1) {
			b = true;
			container.channelIndex = layout.getSelectedID();
		}
		return b;
	}

	@Override
	public boolean pointerReleased(int x, int y) {
		boolean b = false;
		if (layout.isPressed()) {
			b = true;
			layout.pointerReleased(x, y);
			if (layout.getSelectedID() != -1) {
				container.channelIndex = layout.getSelectedID();
				// Every release on the item goes straight to the amount screen, with no
				// channel-specific branch.
				container.showDollar();
				SoundManager.getInstance().playEffect(R.raw.sfx_001);
			}
		}
		return b;
	}
}
