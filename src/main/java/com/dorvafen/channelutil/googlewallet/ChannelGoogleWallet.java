/*
 * Waiting screen shown after a Google Play purchase. init sends the purchase JSON and signature,
 * with a mapped dollar amount, to the server. doing then polls the pay handler's success flag each
 * frame and closes this screen and its parent once the flag is set.
 */
package com.dorvafen.channelutil.googlewallet;

import com.example.android.trivialdrivesample.util.Purchase;
import com.facebook.android.R;
import com.dorvafen.channelutil.pay.PayMainDollar;
import com.morefuntek.data.role.HeroData;
import com.morefuntek.net.ConnPool;
import com.morefuntek.resource.Strings;
import com.morefuntek.window.Activity;
import com.morefuntek.window.WaitingShow;

import javax.microedition.lcdui.Graphics;

/**
 * 用于google支付的中间页
 */
public class ChannelGoogleWallet extends Activity {
	
	private Purchase purchase;
	
	public ChannelGoogleWallet(Purchase purchase) {
		this.purchase = purchase;
	}

	@Override
	public void init() {
		WaitingShow.show();
		// Cleared before the request so a success left over from an earlier payment does not close
		// this screen at once.
		ConnPool.getPayHandler().isRequestSucces = false;
		String[] array = Strings.getStringArray(R.array.googleplay_codes);
		// The SKU's index in googleplay_codes selects the amount at the same index in
		// PayMainDollar.DOLLAR; with no match, value stays 0 and is still sent.
		int value = 0;
		for(int i = 0; i < array.length; ++i) {
			if(array[i].equals(purchase.getSku())) {
				value = PayMainDollar.DOLLAR[i];
				break;
			}
		}
		ConnPool.getPayHandler().reqPayGooglePlay(HeroData.getInstance().id, value, purchase.getJsonInfo(), purchase.getSignature());
	}

	@Override
	public void doing() {
		if(ConnPool.getPayHandler().isRequestSucces) {
	        WaitingShow.cancel();
			final Activity parent = getParent();
			destroy();
			parent.destroy();
		}
	}

	@Override
	public void paint(Graphics g) {
		parent.paint(g);
	}
	
}
