/*
 * Starts a mo9 payment. init asks the server for a mo9 order for the dollar amount at
 * PayMainView.dollarIndex, tagged with type 2 and the device country, then shows the waiting
 * indicator. doing polls the pay handler's mo9Enable flag each frame. Once the flag is set, it
 * resets it, closes this screen and its parent, and launches the MktPayment activity with a plugin
 * setting built from the returned mo9String.
 */
package com.dorvafen.channelutil.mo9;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.mokredit.payment.MktPayment;
import com.mokredit.payment.MktPluginSetting;
import com.dorvafen.channelutil.pay.PayMainDollar;
import com.dorvafen.channelutil.pay.PayMainView;
import com.morefuntek.adapter.Debug;
import com.morefuntek.data.role.HeroData;
import com.morefuntek.net.ConnPool;
import com.morefuntek.window.Activity;
import com.morefuntek.window.WaitingShow;

import j2ab.android.appstar.J2ABMIDletActivity;

import javax.microedition.lcdui.Graphics;

public class ChannelMo9 extends Activity {
	
	@Override
	public void init() {
		String simCountry=((TelephonyManager)J2ABMIDletActivity.DEFAULT_ACTIVITY.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();
		// An empty network country, as when no network is registered, falls back to the country of
		// the device locale.
		if(simCountry.equals("")) {
			simCountry=J2ABMIDletActivity.DEFAULT_ACTIVITY.getResources().getConfiguration().locale.getCountry();
		}
		// Cleared before sending so doing waits for the reply to this request.
		ConnPool.getPayHandler().mo9Enable = false;
		ConnPool.getPayHandler().reqPayMo9(HeroData.getInstance().id, PayMainDollar.DOLLAR[PayMainView.dollarIndex], 2, simCountry);
		WaitingShow.show();
	}

	@Override
	public void doing() {
		if (ConnPool.getPayHandler().mo9Enable) {
			WaitingShow.cancel();
			// Reset so a later payment screen does not act on this reply.
			ConnPool.getPayHandler().mo9Enable = false;
			Activity parent = getParent();
			destroy();
			parent.destroy();
			Debug.d("ChannelMo9.doing: url = ", ConnPool.getPayHandler().mo9String);
			// mo9 支付插件使用
			MktPluginSetting setting = new MktPluginSetting(ConnPool.getPayHandler().mo9String);
			Intent intent = new Intent();
			intent.setClass(J2ABMIDletActivity.DEFAULT_ACTIVITY, MktPayment.class);
			intent.putExtra("mokredit_android", setting);
			J2ABMIDletActivity.DEFAULT_ACTIVITY.startActivity(intent);
		}
	}

	@Override
	public void paint(Graphics g) {
		parent.paint(g);
	}

}
