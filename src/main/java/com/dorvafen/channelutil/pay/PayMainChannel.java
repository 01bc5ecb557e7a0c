/*
 * Lets the player pick a payment channel from five image widgets. A press or drag stores the
 * touched item's id in container.channelIndex. On release, ids 0, 1, 2 and 4 move on to the amount
 * screen, while id 3 opens a small menu of three MyCard options. While that menu is open, all
 * pointer events go to it. Releasing there closes it and, when an option was hit, passes that
 * option to container.showMycard. Each pointer handler returns true when it used the event.
 */
package com.dorvafen.channelutil.pay;

import com.facebook.android.R;
import com.morefuntek.resource.Boxes;
import com.morefuntek.resource.SoundManager;
import com.morefuntek.tool.HighGraphics;
import com.morefuntek.tool.SimpleUtil;
import com.morefuntek.window.control.specialdraw.BarDraw;
import com.morefuntek.window.layout.AbsoluteLayout;
import com.morefuntek.window.layout.IAbsoluteLayoutItem;
import com.morefuntek.window.layout.ILayoutBackground;
import com.morefuntek.window.uieditor.IDrawImageWidget;
import com.morefuntek.window.uieditor.ImageWidget;
import com.morefuntek.window.uieditor.UIEditor;

import javax.microedition.lcdui.Graphics;

/**
 * @Description 渠道选择界面
 */
public class PayMainChannel extends PayMainUI implements ILayoutBackground, IAbsoluteLayoutItem {

	/**
	 * Labels of the three MyCard menu rows, indexed by the row id passed to drawLayoutItem.
	 */
	private final String[] MENUS = { "扣點", "儲值", "Billing" };

	protected BarDraw barDraw;
	protected Boxes boxes;

	protected AbsoluteLayout layout;
	protected AbsoluteLayout layoutMenu;

	/**
	 * True while the MyCard menu is open; it routes every pointer event to layoutMenu and makes
	 * draw overlay the menu.
	 */
	private boolean isMenu;
	/**
	 * Highlighted MyCard option; it starts at 0, so the first row is highlighted when the menu
	 * opens.
	 */
	private int mycardIndex;

	public PayMainChannel(PayMainView container, int offX, int offY) {
		super(container, offX, offY);
		ue = new UIEditor(R.raw.pay_channel, this);
		ue.initImages(imgs.createImage(R.drawable.mo9, R.drawable.paypal, R.drawable.mol, R.drawable.pay_font_type, R.drawable.mycard, R.drawable.ui_cz_google));
		// Widgets 3, 4, 5, 7 and 8 get values 0 to 4, the same order in which their rectangles are
		// added to layout below, so the channel ids handled in pointerReleased follow this order.
		ue.getImageWidget(3).value = 0;
		ue.getImageWidget(4).value = 1;
		ue.getImageWidget(5).value = 2;
		ue.getImageWidget(7).value = 3;
		ue.getImageWidget(8).value = 4;
		ue.setDrawImageWidget(new IDrawImageWidget() {
			@Override
			public void drawImageWidget(Graphics g, ImageWidget iw, int px, int py) {
				switch (iw.key) {
				case 3:
				case 4:
				case 5:
				case 7:
					iw.draw(g, px, py);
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
		layoutMenu = new AbsoluteLayout(this, this);
		// Places the menu 4 px to the right of widget 7 and centres its 142 px height (132 plus
		// 10) on that widget; e.g. a 200 px tall widget puts the menu 29 px below its top.
		int x = ue.getImageWidget(7).x + offX + ue.getImageWidget(7).module.clipW + 4;
		int y = ue.getImageWidget(7).y + offY + (ue.getImageWidget(7).module.clipH - 132 - 10) / 2;
		layoutMenu.setDrawRect(x, y, 100, 142);
		// Three 40 px rows spaced 44 px apart (y 7, 51, 95), so the last ends at 135 inside the
		// 142 px menu.
		layoutMenu.addItem(4, 7, 92, 40);
		layoutMenu.addItem(4, 51, 92, 40);
		layoutMenu.addItem(4, 95, 92, 40);

		// This layout has no background or item drawer because the ue layout already draws the
		// widgets. Its items are just the widget rectangles, offset by the panel position.
		layout = new AbsoluteLayout(null, null);
		layout.setDrawRect(offX, offY, 1, 1);
		layout.addItem(ue.getImageWidget(3).getRectangle());
		layout.addItem(ue.getImageWidget(4).getRectangle());
		layout.addItem(ue.getImageWidget(5).getRectangle());
		layout.addItem(ue.getImageWidget(7).getRectangle());
		layout.addItem(ue.getImageWidget(8).getRectangle());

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
	public void draw(Graphics g) {
		super.draw(g);
		if (isMenu) {
			layoutMenu.draw(g);
		}
	}

	@Override
	public void drawBackground(Graphics g, int x, int y, int w, int h) {
		boxes.draw(g, (byte) 46, x, y, w, h);
	}

	@Override
	public void drawLayoutItem(Graphics g, int id, int x, int y, int w, int h, boolean selected) {
		// The current mycardIndex row is drawn in blue and the others in grey, so the highlight
		// follows the pointer as it moves.
		HighGraphics.fillRect(g, x, y, w, h, mycardIndex == id ? 0x32C0FC : 0x666666);
		int textH = SimpleUtil.SMALL_FONT_HEIGHT;
		// Centres one line of small text vertically in the row.
		int textY = y + (h - textH) / 2;
		HighGraphics.drawString(g, MENUS[id], x + w / 2, textY, Graphics.HCENTER | Graphics.TOP, 0xffffff);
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
		boolean b = true;
		if (isMenu) {
			layoutMenu.pointerDragged(x, y);
			// Dragging only moves the highlight; the choice takes effect on release.
			if (layoutMenu.getSelectedID() != -1) {
				mycardIndex = layoutMenu.getSelectedID();
			}
		} else if (layout.isPressed()) {
			layout.pointerDragged(x, y);
			if (layout.getSelectedID() != -1) {
				container.channelIndex = layout.getSelectedID();
			}
		} else {
			b = false;
		}
		return b;
	}

	@Override
	public boolean pointerPressed(int x, int y) {
		boolean b = true;
		if (isMenu) {
			layoutMenu.pointerPressed(x, y);
			if (layoutMenu.getSelectedID() != -1) {
				mycardIndex = layoutMenu.getSelectedID();
			}
		} else {
			layout.pointerPressed(x, y);
			// A press that misses every item returns false, which lets the event go elsewhere.
			if (layout.isPressed() && layout.getSelectedID() != -1) {
				container.channelIndex = layout.getSelectedID();
			} else {
				b = false;
			}
		}
		return b;
	}

	@Override
	public boolean pointerReleased(int x, int y) {
		boolean b = true;
		if (isMenu) {
			layoutMenu.pointerReleased(x, y);
			// The menu closes on any release, even one outside it; showMycard is called only when
			// the release landed on a row.
			isMenu = false;
			if (layoutMenu.getSelectedID() != -1) {
				mycardIndex = layoutMenu.getSelectedID();
				container.showMycard(mycardIndex);
				SoundManager.getInstance().playEffect(R.raw.sfx_001);
			}
		} else if (layout.isPressed()) {
			layout.pointerReleased(x, y);
			if (layout.getSelectedID() != -1) {
				container.channelIndex = layout.getSelectedID();
				if (container.channelIndex == 0) {
					container.showDollar();
				} else if (container.channelIndex == 1) {
					container.showDollar();
				} else if (container.channelIndex == 2) {
					container.showDollar();
				} else if (container.channelIndex == 3) {
					// Channel 3 opens the MyCard menu instead of the amount screen.
					isMenu = true;
				} else if(container.channelIndex == 4) {
					container.showDollar();
				}
				SoundManager.getInstance().playEffect(R.raw.sfx_001);
			}
		} else {
			b = false;
		}
		return b;
	}
}
