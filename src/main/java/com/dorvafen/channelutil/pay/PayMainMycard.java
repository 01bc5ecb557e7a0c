/*
 * Builds a payment page that shows amount tiles in a scrolling three-column grid, drawing each
 * tile from the UI editor's image modules. A tap stores the chosen tile index in the shared static
 * PayMainView.dollarIndex and passes the container a new ChannelMycard built with the index given
 * at construction. Drawing, per-frame updates and pointer input all go through the grid. The UI
 * editor calls back drawUIEditor for widgets 0 to 2, which draw with the bar and box resources
 * loaded in the constructor and released in destroy.
 */
package com.dorvafen.channelutil.pay;

import com.facebook.android.R;
import com.dorvafen.channelutil.mycard.ChannelMycard;
import com.morefuntek.adapter.Debug;
import com.morefuntek.common.EventResult;
import com.morefuntek.common.IEventCallback;
import com.morefuntek.resource.Boxes;
import com.morefuntek.resource.SoundManager;
import com.morefuntek.tool.HighGraphics;
import com.morefuntek.window.control.grid.IGridDraw;
import com.morefuntek.window.control.list.ScrollGrid;
import com.morefuntek.window.control.specialdraw.BarDraw;
import com.morefuntek.window.uieditor.ImageModule;
import com.morefuntek.window.uieditor.RectWidget;
import com.morefuntek.window.uieditor.UIEditor;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PayMainMycard extends PayMainUI {

    /**
     * Eleven entries, the same count passed to the ScrollGrid constructor below; nothing in this
     * class reads them.
     */
    public static final int[] DOLLAR = {50, 150, 300, 350, 400, 450, 500, 1000, 1150, 2000, 3000};

    private ScrollGrid grid;
    private int gridW;
    private int gridH;
    private int gridOffX;
    private int gridOffY;

    private BarDraw barDraw;
    private Boxes boxes;
    private Image imgPaySelect;
    private int mycardIndex;

    protected PayMainMycard(PayMainView container, final int index, int offX, int offY) {
        super(container, offX, offY);
        this.mycardIndex = index;
        this.ue = new UIEditor(R.raw.pay_mycard, this);
        ue.initImages(imgs.createImage(R.drawable.pay_font_money, R.drawable.pay_button, R.drawable.pay_taibi));
        RectWidget rw = ue.getRectWidget(4);
        // The grid fills rect widget 4, shifted by the page origin; each cell is a third of its
        // width and half its height, so three cells sit per row.
        this.grid = new ScrollGrid(this.offX + rw.x, this.offY + rw.y, rw.w, rw.h, 11, rw.h / 2, 3, true);
        this.gridW = rw.w / 3;
        this.gridH = rw.h / 2;
        // Centres a 171 by 47 span in each cell: with gridW 200 the offset is (200 - 171) / 2 =
        // 14.
        this.gridOffX = (this.gridW - 171) / 2;
        this.gridOffY = (this.gridH - 47) / 2;
        this.grid.setGridDraw(new IGridDraw() {
            @Override
            public void drawGridBackground(Graphics g, boolean selected, int gridIndex, int x, int y) {
                x += gridOffX;
                y += gridOffY;

                ImageModule im = ue.modules[1];
                HighGraphics.drawImage(g, im.img, x, y, im.clipX, im.clipY, im.clipW, im.clipH);
                // Highlights the tile matching the shared dollarIndex rather than the grid's own
                // selected flag, so the mark follows whatever index was last stored.
                if (PayMainView.dollarIndex == gridIndex) {
                    // Centred on the tile: the point is the tile's middle.
                    HighGraphics.drawImage(g, imgPaySelect, x + im.clipW / 2, y + im.clipH / 2, Graphics.HCENTER | Graphics.VCENTER);
                }
                // The label is anchored bottom-centre, half a tile across and 42 pixels down; tile
                // n uses module 2 + n, so 11 tiles need modules 2 to 12.
                x += im.clipW / 2;
                y += 42;
                im = ue.modules[2 + gridIndex];
                HighGraphics.drawImage(g, im.img, x, y, im.clipX, im.clipY, im.clipW, im.clipH, Graphics.HCENTER | Graphics.BOTTOM);
            }

            @Override
            public void drawGrid(Graphics g, boolean selected, int gridIndex, int x, int y) {
            }
        });
        this.grid.setEventCallback(new IEventCallback() {
            @Override
            public void eventCallback(EventResult er, Object data) {
                // Only event 0 with a real selection counts; -1 means nothing is selected.
                if (er.event == 0 && grid.getSelectedIndex() != -1) {
                    PayMainView.dollarIndex = grid.getSelectedIndex();
                    Debug.d("PayMainMycard....dollarindex = ", PayMainView.dollarIndex);
                    container.show(new ChannelMycard(container.user, mycardIndex));
                    SoundManager.getInstance().playEffect(R.raw.sfx_001);
                }
            }
        });

        barDraw = new BarDraw();
        boxes = new Boxes();
        boxes.loadBoxPayBlue();
        boxes.loadBoxPayAlpha();
        boxes.loadBoxImg21();
        imgPaySelect = imgs.createImage(R.drawable.pay_select);
    }

    /**
     * After this barDraw and boxes are null, so the UI editor must not call drawUIEditor again.
     */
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
    public void doing() {
        super.doing();
        grid.doing();
    }

    @Override
    public void draw(Graphics g) {
        super.draw(g);
        grid.draw(g);
    }

    /**
     * Each pointer handler forwards to the grid and returns false, so PayMainView never treats the
     * event as consumed by this page.
     */
    @Override
    public boolean pointerDragged(int x, int y) {
        grid.pointerDragged(x, y);
        return false;
    }

    @Override
    public boolean pointerPressed(int x, int y) {
        grid.pointerPressed(x, y);
        return false;
    }

    @Override
    public boolean pointerReleased(int x, int y) {
        grid.pointerReleased(x, y);
        return false;
    }

    @Override
    public void drawUIEditor(Graphics g, short id, int x, int y, short width, short height) {
        // Ids other than 0, 1 and 2 draw nothing; 1 and 2 pick box styles 66 and 67.
        switch (id) {
        case 0:
            this.barDraw.draw(g, x, y, width, 3);
            break;
        case 1:
            this.boxes.draw(g, (byte) 66, x, y, width, height);
            break;
        case 2:
            this.boxes.draw(g, (byte) 67, x, y, width, height);
            break;
        }
    }

}
