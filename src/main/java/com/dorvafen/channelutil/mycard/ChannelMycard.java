/*
 * Runs one MyCard payment for the option index passed in, which is sent to the pay handler as that
 * index plus one along with the hero id and the amount at PayMainView.dollarIndex. Options 0 and 2
 * send the request at once, show a waiting indicator and set flag to 112. doing() then checks
 * payMycardEnable on each call until the reply arrives. Option 1 instead shows a native form for
 * account and password, and commandAction sends the request with those values once both are
 * non-empty.
 */
package com.dorvafen.channelutil.mycard;

import android.content.Intent;
import android.net.Uri;

import com.dorvafen.channelutil.pay.PayMainMycard;
import com.dorvafen.channelutil.pay.PayMainView;
import com.morefuntek.MainCanvas;
import com.morefuntek.MainMidlet;
import com.morefuntek.adapter.Debug;
import com.morefuntek.data.role.HeroData;
import com.morefuntek.net.ConnPool;
import com.morefuntek.tool.HighScreen;
import com.morefuntek.tool.PlatformUser;
import com.morefuntek.window.Activity;
import com.morefuntek.window.MessageManager;
import com.morefuntek.window.WaitingShow;
import com.morefuntek.window.control.MessageItem;

import j2ab.android.appstar.J2ABMIDletActivity;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

/**
 * MyCard渠道
 */
public class ChannelMycard extends Activity implements CommandListener {

	/**
	 * Option index chosen in the MyCard menu (0 to 2); it selects both the request type byte and
	 * which flow the constructor starts.
	 */
	private int mycardIndex;
	private TextField fieldAccount, fieldPassword;

	private PlatformUser user;

	public ChannelMycard(PlatformUser user, int op) {
		Debug.d("ChannelMycard....mycardIndex = ", op); 
		mycardIndex = op;
		this.user = user;
		switch (mycardIndex) {
		case 0:
		case 2:
			// Cleared before the request so doing() reacts only to the reply to this request, not
			// to an earlier one.
			ConnPool.getPayHandler().payMycardEnable = false;
			ConnPool.getPayHandler().reqPayMycard((byte) (mycardIndex + 1), HeroData.getInstance().id, PayMainMycard.DOLLAR[PayMainView.dollarIndex], 0, null, null);
			WaitingShow.show();
		
			// 等待支付地址返回
			flag = 112;
			break;
		case 1:
			HighScreen hs = HighScreen.getInstance();
			hs.deleteAll();
			// Both fields start empty and hold at most 72 characters; only their constraint flags
			// differ.
			fieldAccount = new TextField("帳號：", "", 72, 2048);
			fieldPassword = new TextField("密碼：", "", 72, 64);
			hs.append(fieldAccount);
			hs.append(fieldPassword);
			hs.setCommandListener(this);
			MainMidlet.setDisplayCurrent(hs);
			break;
		}
	}

	@Override
	public void init() {

	}

	@Override
	public void commandAction(Command c, Displayable d) {
		// Cancel drops the form without sending anything and returns to the game canvas.
		if (c == HighScreen.getInstance().getCCancel()) {
			destroy();
			MainMidlet.setDisplayCurrent(MainCanvas.getInstance());
		} else if (c == HighScreen.getInstance().getCOK()) {
			// An empty account or password shows an alert over the form and keeps the form open,
			// so nothing is sent until both are filled.
			if (fieldAccount.getString().length() == 0) {
				MainMidlet.setDisplayCurrent(new Alert("帳號不可為空！"), HighScreen.getInstance());
			} else if (fieldPassword.getString().length() == 0) {
				MainMidlet.setDisplayCurrent(new Alert("密碼不可為空！"), HighScreen.getInstance());
			} else {
				destroy();
				ConnPool.getPayHandler().payMycardEnable = false;
				ConnPool.getPayHandler().reqPayMycard((byte) (mycardIndex + 1), HeroData.getInstance().id, PayMainMycard.DOLLAR[PayMainView.dollarIndex], 0, fieldAccount.getString(),
						fieldPassword.getString());
				MainMidlet.setDisplayCurrent(MainCanvas.getInstance());
			}
		}
	}

	@Override
	public void doing() {
		// Only options 0 and 2 set this flag, so for option 1 this method does nothing.
		if (flag == 112) { 
			if (ConnPool.getPayHandler().payMycardEnable) {
				WaitingShow.cancel();
				ConnPool.getPayHandler().payMycardEnable = false;
				String url = ConnPool.getPayHandler().payMycardString;
				// Option 0 treats the returned string as a URL and opens it in an external viewer;
				// any other option shows the string as an in-game message.
				if (ConnPool.getPayHandler().payMycardOption == 0) {
					destroy();
					Debug.d("ChannelMycard.doing:url = ", url);
					Uri uri = Uri.parse(url);
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					J2ABMIDletActivity.DEFAULT_ACTIVITY.startActivity(it);
				} else {
					destroy();
					MessageManager.getInstance().addMessageItem(new MessageItem(url));
				}
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		// Draws only the parent, so this activity adds nothing visible of its own.
		parent.paint(g);
	}

}
