/*
 * Stand-in for the game's Channel: the base of a pay channel that the game loads.
 */
package com.morefuntek.tool;

import com.morefuntek.adapter.Debug;

public class Channel {
	private final int channel_id;
	private boolean has_pay;
	public boolean isPaypal;

	public Channel(int channelId) {
		channel_id = channelId;
	}

	public void setHas_pay(boolean has_pay) {
		this.has_pay = has_pay;
	}

	public boolean isHas_pay() {
		return has_pay;
	}

	public int getChannel_id() {
		return channel_id;
	}

	public void init(android.app.Activity activity) {
	}

	public com.morefuntek.window.Activity login() {
		return null;
	}

	public com.morefuntek.window.Activity doSdk() {
		return null;
	}

	public void pay(PlatformUser user, com.morefuntek.window.Activity parent) {
		Debug.i("pay user " + user.user_id + " channel " + channel_id);
	}

	public boolean getLogingState() {
		return false;
	}

	public void onCheckAcoount(PlatformUser user) {
	}
}
