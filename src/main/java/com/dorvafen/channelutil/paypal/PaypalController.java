/*
 * Bridges the game to the PayPal MEP library through one shared instance. init stores the Activity
 * and starts library setup on a background thread, which posts its result to hRefresh. pay builds
 * on the main looper an overlay over the canvas: a disabled amount field filled from
 * PayMainDollar.DOLLAR[dollarIndex], a PayPal checkout button and an exit button. Clicking
 * checkout builds a USD payment tagged with getUser and starts the checkout activity;
 * ResultDelegate writes the static result fields. onActivityResult then either refreshes the
 * button or removes the overlay, and toasts resultInfo. init must come before pay, and the overlay
 * must exist before onClick or onActivityResult run.
 */
package com.dorvafen.channelutil.paypal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.facebook.android.R;
import com.dorvafen.channelutil.pay.PayMainDollar;
import com.dorvafen.channelutil.pay.PayMainView;
import com.morefuntek.MainCanvas;
import com.morefuntek.MainMidlet;
import com.morefuntek.adapter.Debug;
import com.morefuntek.common.Consts;
import com.morefuntek.data.role.HeroData;
import com.paypal.android.MEP.CheckoutButton;
import com.paypal.android.MEP.PayPal;
import com.paypal.android.MEP.PayPalPayment;

import j2ab.android.appstar.J2ABappstar;

import java.math.BigDecimal;

public class PaypalController implements OnClickListener {

    /**
     * Created on the first getInstance call and then reused.
     */
    public static PaypalController instance;

    /**
     * Written by ResultDelegate after checkout; onActivityResult reads only resultInfo.
     */
    public static String resultTitle;
    public static String resultInfo;
    public static String resultExtra;

    private Activity context;

    private final String gameID = "ddt";
    private final int server = 1;
    private final String appID = "YOUR_PAYPAL_APP_ID";
    private final String recipient = "pay@merchant.example";

    Button exitButton;
    CheckoutButton pay;
    LinearLayout layoutPay;
    EditText payCount;
    ScrollView scroller;

    /**
     * Request code passed to startActivityForResult for the checkout activity.
     */
    private final int request = 1;
    protected static final int INITIALIZE_SUCCESS = 0;
    protected static final int INITIALIZE_FAILURE = 1;
    private boolean showPay;
    public boolean isPaypal;

    /**
     * Both init outcomes are received here, but neither case does anything beyond the base
     * handling.
     */
    Handler hRefresh = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case INITIALIZE_SUCCESS:

                break;

            case INITIALIZE_FAILURE:
                break;

            }
            super.handleMessage(msg);
        }

    };

    private PaypalController() {
    }

    public static PaypalController getInstance() {
        if (instance == null) {
            instance = new PaypalController();
        }
        return instance;
    }

    public void beforeinitPaypal() {
        // Setup runs off the calling thread, and the initialized check runs only after initLibrary
        // returns.
        new Thread() {
            public void run() {
                initLibrary();

                if (PayPal.getInstance().isLibraryInitialized()) {
                    hRefresh.sendEmptyMessage(INITIALIZE_SUCCESS);
                } else {
                    hRefresh.sendEmptyMessage(INITIALIZE_FAILURE);
                }
            }
        }.start();

        Debug.w("before init");

    }

    /**
     * Joins four fields with commas, e.g. hero 1234 on server 5 gives "ddt,<cooperate>,1234,5".
     */
    public String getUser() {

        StringBuffer sbMsg = new StringBuffer();
        sbMsg.append(gameID).append(",");
        sbMsg.append(Consts.getCooperate()).append(",");
        sbMsg.append(HeroData.getInstance().id).append(",");
        sbMsg.append(Consts.current_server_id);
        Debug.w("send msg : " + sbMsg.toString());
        return sbMsg.toString();
    }

    private PayPalPayment getPay() {
        PayPalPayment newPayment = new PayPalPayment();
        newPayment.setCurrencyType("USD");
        newPayment.setRecipient(recipient);
        // A blank amount field becomes a zero subtotal; otherwise the field text is parsed as the
        // amount.
        newPayment.setSubtotal(new BigDecimal(
                payCount.getText().toString().trim().length() == 0 ? "0" : payCount.getText().toString()));
        newPayment.setPaymentType(0);
        newPayment.setMerchantName(context.getString(R.string.app_name_mf_ddt));
        newPayment.setMemo("總額");
        // The custom ID carries the getUser string, tying the payment to this hero and server.
        newPayment.setCustomID(getUser());


        return newPayment;
    }

    public void init(Activity context) {
        this.context = context;
        beforeinitPaypal();
    }

    private void initLibrary() {
        PayPal pp = PayPal.getInstance();
        // Settings are applied only when no PayPal instance exists yet; an existing instance is
        // used as it is.
        if (pp == null) {
            pp = PayPal.initWithAppID(context, appID, server);
            pp.setLanguage("zh_TW");
            pp.setFeesPayer(0);
            pp.setShippingEnabled(false);
        }
    }

    /**
     * Creates views, so it must run on the UI thread; showPaypal posts it there.
     */
    public void initPaypal() {
        isPaypal = true;
        scroller = new ScrollView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT);
        scroller.setLayoutParams(params);
        scroller.setBackgroundColor(Color.BLACK);

        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setLayoutParams(
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setBackgroundColor(Color.TRANSPARENT);

        layoutPay = new LinearLayout(context);
        layoutPay
                .setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        layoutPay.setGravity(Gravity.CENTER_HORIZONTAL);
        layoutPay.setOrientation(LinearLayout.VERTICAL);
        layoutPay.setPadding(0, 100, 0, 100);

        payCount = new EditText(context);
        payCount.setLayoutParams(new FrameLayout.LayoutParams(400, 100));
        payCount.setGravity(Gravity.CENTER);
        payCount.setSingleLine(true);
        payCount.setHint("請輸入想要儲值的金額(限$99)");
        payCount.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Limits typed input to two characters, matching the hint's $99 cap.
        payCount.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2) });
        layoutPay.addView(payCount);
        payCount.setVisibility(View.GONE);
        // The amount comes from the page's choice, and the field is disabled so the player cannot
        // change it.
        payCount.setText(PayMainDollar.DOLLAR[PayMainView.dollarIndex] + "");
        payCount.setFocusable(false);
        payCount.setEnabled(false);

        mainLayout.addView(layoutPay);

        LinearLayout layoutBack = new LinearLayout(context);
        layoutBack
                .setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        layoutBack.setGravity(Gravity.CENTER_HORIZONTAL);
        layoutBack.setOrientation(LinearLayout.VERTICAL);
        layoutBack.setPadding(0, 15, 0, 5);

        exitButton = new Button(context);
        exitButton.setLayoutParams(new FrameLayout.LayoutParams(200, LayoutParams.WRAP_CONTENT));
        exitButton.setOnClickListener(this);
        exitButton.setText("退出");

        layoutBack.addView(exitButton);
        mainLayout.addView(layoutBack);

        scroller.addView(mainLayout);
        // The overlay is attached to the canvas's frame layout before the checkout button is
        // created and added.
        MainCanvas.getInstance().getFrameLayout().addView(scroller);

        pay = PayPal.getInstance().getCheckoutButton(context, 1, 0);
        pay.setOnClickListener(this);
        layoutPay.addView(pay);
        payCount.setVisibility(View.VISIBLE);
    }

    public void pay() {
        showPaypal();
    }

    public void showPaypal() {
        // A Handler on the main looper runs initPaypal on the UI thread whichever thread calls
        // pay.
        new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                initPaypal();
            }
        }.sendEmptyMessage(0);
    }

    public void removePaypal() {
        // isPaypal is cleared before the overlay view is taken off the frame layout.
        isPaypal = false;
        MainMidlet.getToolkit().invokeAndWait(new Runnable() {
            @Override
            public void run() {
                MainMidlet.getInstance().invokeAndWait(new Runnable() {
                    @Override
                    public void run() {
                        MainCanvas.getInstance().getFrameLayout().removeView(scroller);
                    }
                });
            }
        });
    }

    public void onActivityResult() {


        // A blank or zero amount keeps the overlay and refreshes the checkout button; any other
        // amount removes the overlay, whatever the result was.
        if (payCount.getText().toString().trim().length() == 0 ||
                (Integer.parseInt(payCount.getText().toString()) == 0)) {
            pay.updateButton();
        } else {
            removePaypal();
        }

        toast(resultInfo);
    }

    @Override
    public void onClick(View v) {
        Debug.w("onClick -- ");
        if (v == pay) {
            Debug.w("onClick -- pay");

            PayPalPayment payment = getPay();


            // The ResultDelegate fills the static result fields that onActivityResult later
            // toasts.
            Intent checkoutIntent = PayPal.getInstance().checkout(payment, context, new ResultDelegate());

            J2ABappstar.setCurrentActivityResultFlag((byte) 3);
            context.startActivityForResult(checkoutIntent, request);
        }
        else if (v == exitButton) {
            Debug.w("onClick -- exitButton");
            removePaypal();
        }

    }



    public void toast(String msg){
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

}
