/*
 * Runs the payment screen: a back button, a background and one active page held in mainUI. The
 * constructor fills a PlatformUser from the current server, hero and channel, then picks the
 * channel page by hero level. showDollar and showMycard swap in a sub-page, and the back button
 * either destroys that sub-page and returns to the channel page or closes the screen. init must
 * run before paint, input or destroy, because it creates activityBg and backButton.
 */
package com.dorvafen.channelutil.pay;

import com.facebook.android.R;
import com.dorvafen.channelutil.FactoryChannel;
import com.morefuntek.common.Consts;
import com.morefuntek.common.EventResult;
import com.morefuntek.common.IEventCallback;
import com.morefuntek.data.role.HeroData;
import com.morefuntek.game.user.ActivityBg;
import com.morefuntek.resource.SoundManager;
import com.morefuntek.tool.PlatformUser;
import com.morefuntek.window.Activity;
import com.morefuntek.window.control.BackButton;
import com.morefuntek.window.uieditor.RectWidget;

import j2ab.android.appstar.J2ABMIDletActivity;

import javax.microedition.lcdui.Graphics;

public class PayMainView extends Activity implements IEventCallback {

    private ActivityBg activityBg;
    private BackButton backButton;
    private PayMainBackground background;
    private RectWidget rw;

    private PayMainChannel mainChannel;

    private PayMainUI mainUI;

    protected PlatformUser user;
    protected int channelIndex;

    /**
     * Shared index of the chosen amount: reset from FactoryChannel on each new screen, written by
     * PayMainMycard and read by PaypalController.
     */
    public static int dollarIndex;

    public PayMainView() {
        dollarIndex = FactoryChannel.DOLLAR_INDEX;
        user = new PlatformUser();
        user.serverl_id = Consts.current_server_id + "";
        user.user_id = HeroData.getInstance().id + "";
        user.channel = J2ABMIDletActivity.channel.getChannel_id() + "";
        background = new PayMainBackground();
        rw = background.getBackground();
        // Level 8 or lower gets the low-level channel page; level 9 and above gets the standard
        // one.
        if (HeroData.getInstance().level <= 8) {
            mainChannel = new PayMainLessLevelChannel(this, rw.x, rw.y);
        } else {
            mainChannel = new PayMainChannel(this, rw.x, rw.y);
        }
        // mainChannel keeps the root page, so mainUI can always be returned to it.
        mainUI = mainChannel;
    }

    @Override
    public void back() {
        destroy();
    }

    @Override
    public void destroy() {

        super.destroy();
        activityBg.destroy();

        backButton.destroy();
        background.destroy();

        // Skipped when mainChannel is already null, so a second destroy does not free the pages
        // twice.
        if (mainChannel != null) {
            // A sub-page still shown goes with the screen.
            if (mainUI != mainChannel) {
                mainUI.destroy();
            }
            mainChannel.destroy();
            mainChannel = null;
        }
    }

    @Override
    public void doing() {
        if (mainUI != null)
            mainUI.doing();
    }

    @Override
    public void eventCallback(EventResult er, Object data) {
        if (data == backButton) {


            // On a sub-page, back destroys it and shows the channel page again; on the channel
            // page it closes the whole screen.
            if (mainUI != mainChannel) {


                mainUI.destroy();
                mainUI = mainChannel;
            } else {
                destroy();

            }
        }

    }

    @Override
    public void init() {
        activityBg = new ActivityBg();
        backButton = new BackButton();
        backButton.setEventCallback(this);

    }

    @Override
    public void paint(Graphics g) {
        activityBg.draw(g);
        backButton.draw(g);
        background.draw(g);
        mainUI.draw(g);
    }

    @Override
    public void pointerDragged(int x, int y) {
        // The back button gets the event first; the page sees it only if the button does not claim
        // it.
        if (backButton.pointerDragged(x, y)) {
            return;
        } else if (mainUI.pointerDragged(x, y)) {
            return;
        }
    }

    @Override
    public void pointerPressed(int x, int y) {
        if (backButton.pointerPressed(x, y)) {
            SoundManager.getInstance().playEffect(R.raw.sfx_001);
            return;
        } else if (mainUI.pointerPressed(x, y)) {
            return;
        }

    }

    @Override
    public void pointerReleased(int x, int y) {
        if (backButton.pointerReleased(x, y)) {
            return;
        } else if (mainUI.pointerReleased(x, y)) {
            return;
        }
    }


    /**
     * mainUI is replaced without destroying the page it held; mainChannel still keeps the channel
     * page.
     */
    public void showDollar() {
        mainUI = new PayMainDollar(this, rw.x, rw.y);
    }

    public void showMycard(int type) {

        mainUI = new PayMainMycard(this, type, rw.x, rw.y);
    }

}
