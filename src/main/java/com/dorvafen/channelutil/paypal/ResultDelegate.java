/*
 * Records each PayPal checkout outcome in PaypalController's static fields: a status title, text
 * for the player and extra detail. It is Serializable because it is handed to PayPal.checkout, and
 * PaypalController.onActivityResult later toasts resultInfo.
 */
package com.dorvafen.channelutil.paypal;

import com.paypal.android.MEP.PayPalResultDelegate;

import java.io.Serializable;

public class ResultDelegate implements PayPalResultDelegate, Serializable {
   
	/**
	 * A fixed serial version keeps serialized instances of this delegate compatible.
	 */
	private static final long serialVersionUID = 10001L;


    @Override
    public void onPaymentSucceeded(String payKey, String paymentStatus) {
        PaypalController.resultTitle = "SUCCESS";
        PaypalController.resultInfo = "充值成功!請注意查看你的點券數量.";
        PaypalController.resultExtra = "Key: " + payKey;
    }
    @Override
    public void onPaymentFailed(String paymentStatus, String correlationID, String payKey, String errorID, String errorMessage) {
        PaypalController.resultTitle = "FAILURE";
        PaypalController.resultInfo = errorMessage;
        // Puts the error ID, correlation ID and pay key on separate lines; the player sees only
        // errorMessage.
        PaypalController.resultExtra = "Error ID: " + errorID + "\nCorrelation ID: " +correlationID+"\nPay Key: "+payKey;
    }
    @Override
    public void onPaymentCanceled(String paymentStatus) {
        PaypalController.resultTitle = "CANCELED";
        PaypalController.resultInfo = "交易已取消.";
        // Cancel clears the extra detail to an empty string so no earlier value remains.
        PaypalController.resultExtra = "";
    }
}
