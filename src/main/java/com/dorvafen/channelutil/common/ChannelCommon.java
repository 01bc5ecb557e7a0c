/*
 * Sets up this channel with payment on and the PayPal flag set. init passes the Android activity
 * to the PayPal controller. pay runs the base pay step and then shows the PayMainView payment
 * screen. Login and the SDK entry return null, and the login state is always false.
 */
package com.dorvafen.channelutil.common;

import com.dorvafen.channelutil.pay.PayMainView;
import com.dorvafen.channelutil.paypal.PaypalController;
import com.morefuntek.tool.Channel;
import com.morefuntek.tool.PlatformUser;
import com.morefuntek.window.Activity;

public class ChannelCommon extends Channel {


    public ChannelCommon(int channelId) {
        super(channelId);

        // 是否带充值
        setHas_pay(true);
         isPaypal = true;
    }


    public void init(android.app.Activity activity) {
        // 初始化paypal充值
        PaypalController.getInstance().init(activity);
    }

    public Activity login() {
        // 登录入口
        return null;
    }

    public Activity doSdk() {
        return null;
    }

    public void pay(PlatformUser user, com.morefuntek.window.Activity parent) {
        super.pay(user, parent);
            // The base pay step runs first, so PayMainView opens on top of the caller's window
            // after it.
            parent.show( new PayMainView());
    }

    @Override
    public boolean getLogingState() {
        return false;
    }

    @Override
    public void onCheckAcoount(PlatformUser user) {

    }
}
