/*
 * Lets the player choose a purchase amount and then starts payment for the channel already set in
 * container.channelIndex. The five amount widgets are hit-tested through layout. The chosen index
 * is stored in the static PayMainView.dollarIndex, which the channel screens read later. On
 * release, channel 0 goes to Google Play when the hero is level 8 or lower and to the MOL screen
 * otherwise. Channel 1 goes to PayPal, channel 2 to the Mo9 screen, and channel 4 to Google Play.
 * No payment is started for channel 3 here.
 */
package com.dorvafen.channelutil.pay;

import android.content.IntentSender;
import android.os.RemoteException;

import com.facebook.android.R;
import com.dorvafen.channelutil.mo9.ChannelMo9;
import com.dorvafen.channelutil.mol.ChannelMOL;
import com.dorvafen.channelutil.paypal.PaypalController;
import com.morefuntek.adapter.Debug;
import com.morefuntek.data.role.HeroData;
import com.morefuntek.resource.Boxes;
import com.morefuntek.resource.SoundManager;
import com.morefuntek.resource.Strings;
import com.morefuntek.tool.HighGraphics;
import com.morefuntek.window.control.specialdraw.BarDraw;
import com.morefuntek.window.layout.AbsoluteLayout;
import com.morefuntek.window.uieditor.IDrawImageWidget;
import com.morefuntek.window.uieditor.ImageWidget;
import com.morefuntek.window.uieditor.UIEditor;

import j2ab.android.appstar.J2ABMIDletActivity;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * @Description 选择美元数
 */
public class PayMainDollar extends PayMainUI {

	/**
	 * Google Play product codes, indexed by the same amount id as the layout items. It is static
	 * but reloaded from resources by each constructor.
	 */
	private static String[] PRODUCTS;

	/**
	 * Amounts in the order of the five amount widgets, index 0 being the first widget.
	 */
	public static final int[] DOLLAR = { 5, 10, 20, 50, 99 };

	private Boxes boxes;
	private BarDraw barDraw;
	private AbsoluteLayout layout;

	private Image imgPaySelect;

	protected PayMainDollar(PayMainView container, int offX, int offY) {
		super(container, offX, offY);
		PRODUCTS = Strings.getStringArray(R.array.googleplay_codes);
		ue = new UIEditor(R.raw.pay_dollar, this);
		ue.initImages(imgs.createImage(R.drawable.pay_font_money, R.drawable.pay_button, R.drawable.pay_dollar));
		ue.getImageWidget(4).value = 0;
		ue.getImageWidget(5).value = 1;
		ue.getImageWidget(6).value = 2;
		ue.getImageWidget(7).value = 3;
		ue.getImageWidget(8).value = 4;
		// 默认值
		if (PayMainView.dollarIndex > 4) {
			PayMainView.dollarIndex = 0;
		}
		ue.setDrawImageWidget(new IDrawImageWidget() {
			@Override
			public void drawImageWidget(Graphics g, ImageWidget iw, int px, int py) {
				switch (iw.key) {
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
					iw.draw(g, px, py);
					// The selection image is centred on whichever widget matches dollarIndex, so
					// the highlight moves as soon as a press or drag changes it.
					if (PayMainView.dollarIndex == iw.value) {
						HighGraphics.drawImage(g, imgPaySelect, iw.module.clipW / 2 + px, iw.module.clipH / 2 + py, Graphics.HCENTER | Graphics.VCENTER);
					}
					break;
				default:
					iw.draw(g, px, py);
					break;
				}
			}
		});
		barDraw = new BarDraw();
		boxes = new Boxes();
		boxes.loadBoxPayBlue();
		boxes.loadBoxPayAlpha();
		boxes.loadBoxImg21();

		layout = new AbsoluteLayout(null, null);
		layout.setDrawRect(offX, offY, 1, 1);
		layout.addItem(ue.getImageWidget(4).getRectangle());
		layout.addItem(ue.getImageWidget(5).getRectangle());
		layout.addItem(ue.getImageWidget(6).getRectangle());
		layout.addItem(ue.getImageWidget(7).getRectangle());
		layout.addItem(ue.getImageWidget(8).getRectangle());

		// Loaded after the draw callback is set, which is fine because the callback only reads it
		// when drawing.
		imgPaySelect = imgs.createImage(R.drawable.pay_select);
	}

	/**
	 * 購買GooglePlay
	 */
	private void payGooglePlay() {
		try {
			// The layout's selected id is the amount just chosen on release, and it picks the
			// product code. The two exceptions are only printed, so a failed launch leaves the
			// screen as it is.
			int index = layout.getSelectedID();
			J2ABMIDletActivity.DEFAULT_ACTIVITY.googlePlayPayButtonPressed(container, PRODUCTS[index]);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (IntentSender.SendIntentException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void destroy() {
		super.destroy();
		barDraw.destroy();
		barDraw = null;
		boxes.destoryBoxPayBlue();
		boxes.destoryPayAlpha();
		boxes.destroyBoxImg21();
		boxes = null;
	}

	@Override
	public void drawUIEditor(Graphics g, short key, int x, int y, short w, short h) {
		switch (key) {
		case 0:
			barDraw.draw(g, x, y, w, 3);
			break;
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
		// Drags count only when the press began on an amount.
		if (layout.isPressed()) {
			b = true;
			layout.pointerDragged(x, y);
			if (layout.getSelectedID() != -1) {
				PayMainView.dollarIndex = layout.getSelectedID();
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
			PayMainView.dollarIndex = layout.getSelectedID();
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
				PayMainView.dollarIndex = layout.getSelectedID();
				Debug.d("PayMainDollar....dollarindex = ", PayMainView.dollarIndex);
				if (container.channelIndex == 0) {
					// MOL
					if (HeroData.getInstance().level <= 8) {
						payGooglePlay();
					} else {
						Debug.d("PayMainDollar....mol");
						container.show(new ChannelMOL());
					}
				} else if (container.channelIndex == 1) {
					Debug.d("PayMainDollar....paypal");
					PaypalController.getInstance().pay();
				} else if (container.channelIndex == 2) {
					// Mo9诚品卡
					Debug.d("PayMainDollar....mo9");
					container.show(new ChannelMo9());
				} else if (container.channelIndex == 4) {
					Debug.d("PayMainDollar....google play");
					payGooglePlay();
				}
				// The sound plays for any release on an amount, including channel 3, where nothing
				// is started.
				SoundManager.getInstance().playEffect(R.raw.sfx_001);
			}
		}
		return b;
	}

}
