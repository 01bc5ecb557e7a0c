/*
 * Stand-in for the PayPal checkout button: a plain Button with the word "PayPal".
 */
package com.paypal.android.MEP;

import android.content.Context;
import android.widget.Button;

public class CheckoutButton extends Button {
	public CheckoutButton(Context ctx) {
		super(ctx);
		setText("PayPal");
	}

	public void updateButton() {
		setText("PayPal");
		setEnabled(true);
	}
}
