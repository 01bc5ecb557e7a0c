/*
 * Starts a MOL payment. init asks the server for a MOL payment page for the dollar amount at
 * PayMainView.dollarIndex, tagged with type 3 and the device country, and shows the waiting
 * indicator. doing polls the pay handler's molEnable flag each frame. Once the flag is set, it
 * resets it, closes this screen and its parent, and opens BrowserActivity on the returned
 * molString address.
 */
package com.dorvafen.channelutil.mol;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.dorvafen.channelutil.pay.PayMainDollar;
import com.dorvafen.channelutil.pay.PayMainView;
import com.morefuntek.adapter.Debug;
import com.morefuntek.data.role.HeroData;
import com.morefuntek.net.ConnPool;
import com.morefuntek.window.Activity;
import com.morefuntek.window.WaitingShow;

import j2ab.android.appstar.J2ABMIDletActivity;

import javax.microedition.lcdui.Graphics;

public class ChannelMOL extends Activity {
	
	@Override
	public void init() {
		String simCountry=((TelephonyManager)J2ABMIDletActivity.DEFAULT_ACTIVITY.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();
		// An empty network country falls back to the country of the device locale.
		if(simCountry.equals("")) {
			simCountry=J2ABMIDletActivity.DEFAULT_ACTIVITY.getResources().getConfiguration().locale.getCountry();
		}
		// Cleared first so only the reply to this request ends the wait.
		ConnPool.getPayHandler().molEnable = false;
		ConnPool.getPayHandler().reqPayMol(HeroData.getInstance().id, PayMainDollar.DOLLAR[PayMainView.dollarIndex], 3, simCountry);
		WaitingShow.show();
	}

	@Override
	public void doing() {
		if (ConnPool.getPayHandler().molEnable) {
			WaitingShow.cancel();
			ConnPool.getPayHandler().molEnable = false;
			Activity parent = getParent();
			destroy();
			parent.destroy();
			Debug.d("ChannelMol.doing: url = ", ConnPool.getPayHandler().molString);
			Intent intent = new Intent();
			// BrowserActivity reads the page address from this "url" extra.
			intent.putExtra("url", ConnPool.getPayHandler().molString);
			intent.setClass(J2ABMIDletActivity.DEFAULT_ACTIVITY, BrowserActivity.class);
			J2ABMIDletActivity.DEFAULT_ACTIVITY.startActivity(intent);
		}
	}

	@Override
	public void paint(Graphics g) {
		parent.paint(g);
	}

}
