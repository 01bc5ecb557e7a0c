/*
 * Stand-in for the game's pay requests: each logs what it sends and answers at once the way the game
 * server does, with a pay address made from the request's values on Consts.DEFAULT_IP (no network).
 */
package com.morefuntek.net;

import com.morefuntek.adapter.Debug;
import com.morefuntek.common.Consts;

public class PayHandler {
	public boolean molEnable, mo9Enable, payMycardEnable, isRequestSucces;
	public String molString, mo9String, payMycardString;
	public int payMycardOption;

	private static String address(String path, String query) {
		return "http://" + Consts.DEFAULT_IP + "/pay/" + path + "?" + query;
	}

	public void reqPayMol(int id, int amount, int type, String country) {
		String q = "id=" + id + "&amount=" + amount + "&type=" + type + "&country=" + country;
		Debug.i("reqPayMol " + q);
		molString = address("mol", q);
		molEnable = true;
	}

	public void reqPayMo9(int id, int amount, int type, String country) {
		String q = "id=" + id + "&amount=" + amount + "&type=" + type + "&country=" + country;
		Debug.i("reqPayMo9 " + q);
		mo9String = address("mo9", q);
		mo9Enable = true;
	}

	public void reqPayMycard(byte type, int id, int amount, int x, String account, String password) {
		String q = "type=" + type + "&id=" + id + "&amount=" + amount + (account != null ? "&account=" + account : "");
		Debug.i("reqPayMycard " + q + "&x=" + x + " password=" + (password != null ? "(set)" : null));
		payMycardOption = 0;
		payMycardString = address("mycard", q);
		payMycardEnable = true;
	}

	public void reqPayGooglePlay(int id, int amount, String json, String signature) {
		Debug.i("reqPayGooglePlay id=" + id + " amount=" + amount + " json=" + json + " signature=" + signature);
		isRequestSucces = true;
	}
}
