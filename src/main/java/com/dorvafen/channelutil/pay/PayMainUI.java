/*
 * Base for the pages shown inside PayMainView, holding the container, an image cache and the page
 * origin. draw renders the UI editor at that origin, so each subclass must assign ue before the
 * first draw; destroy releases the image cache.
 */
package com.dorvafen.channelutil.pay;

import com.morefuntek.tool.Images;
import com.morefuntek.window.uieditor.IDrawUIEditor;
import com.morefuntek.window.uieditor.UIEditor;

import javax.microedition.lcdui.Graphics;

public abstract class PayMainUI implements IDrawUIEditor {

    /**
     * Left null here; a subclass constructor must set it, or draw fails.
     */
    protected UIEditor ue;
    protected Images imgs;
    protected PayMainView container;
    protected int offX;
    protected int offY;

    protected PayMainUI(PayMainView container, int offX, int offY) {
        this.container = container;
        this.imgs = new Images();
        this.offX = offX;
        this.offY = offY;
    }

    public void destroy() {
        imgs.destroy();
    }

    public void doing() {

    }

    public void draw(Graphics g) {
        ue.draw(g, offX, offY);
    }

    public abstract boolean pointerDragged(int x, int y);

    public abstract boolean pointerPressed(int x, int y);

    public abstract boolean pointerReleased(int x, int y);

}
