/*
 * Stand-in for the PayPal library: set up by initWithAppID; checkout gives the checkout screen's intent
 * ("com.paypal.android.MEP.CHECKOUT", extra "payment" = the payment's text) and never pays: the delegate
 * hears a cancel at once.
 */
package com.paypal.android.MEP;

import android.content.Context;
import android.content.Intent;

public class PayPal {
	private static volatile PayPal instance;

	public static PayPal getInstance() {
		return instance;
	}

	public static PayPal initWithAppID(Context ctx, String appID, int server) {
		instance = new PayPal();
		return instance;
	}

	// The checkout screen's settings: this stand-in shows no screen of its own, so they change nothing.
	public void setLanguage(String language) {
	}

	public void setFeesPayer(int feesPayer) {
	}

	public void setShippingEnabled(boolean shippingEnabled) {
	}

	public boolean isLibraryInitialized() {
		return true;
	}

	public CheckoutButton getCheckoutButton(Context ctx, int type, int textType) {
		return new CheckoutButton(ctx);
	}

	public Intent checkout(PayPalPayment payment, Context ctx, PayPalResultDelegate delegate) {
		Intent intent = new Intent("com.paypal.android.MEP.CHECKOUT").putExtra("payment", payment.toString());
		delegate.onPaymentCanceled("CANCELED");
		return intent;
	}
}
