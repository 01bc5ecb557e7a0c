/*
 * Stand-in for the game's Debug: its log lines go to android.util.Log under the tag "Debug".
 */
package com.morefuntek.adapter;

import android.util.Log;

public class Debug {
	private static final String TAG = "Debug";

	public static void d(String msg, Object... values) {
		for (Object v : values) {
			msg += v;
		}
		Log.d(TAG, msg);
	}

	public static void w(String msg) {
		Log.w(TAG, msg);
	}

	public static void i(String msg) {
		Log.i(TAG, msg);
	}
}
