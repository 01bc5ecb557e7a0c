/*
 * Stand-in for the mo9 payment plugin's screen: shows the pay address from the MktPluginSetting under
 * the extra "mokredit_android". Nothing is paid.
 */
package com.mokredit.payment;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MktPayment extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(((MktPluginSetting) getIntent().getSerializableExtra("mokredit_android")).url);
		setContentView(text);
	}
}
