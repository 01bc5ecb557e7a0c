/*
 * Stand-in for the Google Play billing helper: setup succeeds; a purchase starts the store's purchase
 * screen ("com.android.vending.billing.PURCHASE", extra "sku") and nothing is paid unless that screen's
 * result comes back RESULT_OK with "INAPP_PURCHASE_DATA" and "INAPP_DATA_SIGNATURE" extras.
 */
package com.example.android.trivialdrivesample.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IabHelper {
	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	private OnIabPurchaseFinishedListener purchaseListener;
	private int requestCode;

	/**
	 * The key is ignored and handleActivityResult checks no signature, unlike the TrivialDrive
	 * helper, which verifies each purchase with it.
	 */
	public IabHelper(Context ctx, String base64Key) {
	}

	public void enableDebugLogging(boolean enable) {
	}

	/**
	 * Reports success at once, unlike the TrivialDrive helper, which reports only after binding to
	 * the billing service.
	 */
	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
		purchaseListener = listener;
		this.requestCode = requestCode;
		act.startActivityForResult(new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku), requestCode);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		OnIabPurchaseFinishedListener l = purchaseListener;
		if (l == null || requestCode != this.requestCode) {
			return false;
		}
		purchaseListener = null;
		String json = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
		String signature = data == null ? null : data.getStringExtra("INAPP_DATA_SIGNATURE");
		if (resultCode == Activity.RESULT_OK && json != null && signature != null) {
			l.onIabPurchaseFinished(new IabResult(0, "Success"), new Purchase(json, signature));
		} else {
			l.onIabPurchaseFinished(new IabResult(6, "Purchase not completed"), null);
		}
		return true;
	}

	public void consumeAsync(Purchase p, OnConsumeFinishedListener l) {
		l.onConsumeFinished(p, new IabResult(0, "Successful consume of sku " + p.getSku()));
	}

	public void dispose() {
		purchaseListener = null;
	}
}
