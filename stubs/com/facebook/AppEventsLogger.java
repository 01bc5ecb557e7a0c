/*
 * Stand-in for the Facebook SDK's app events logger: activating the app only logs it (no network).
 */
package com.facebook;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
	public static void activateApp(Context ctx) {
		Log.i("AppEventsLogger", "activateApp " + ctx.getPackageName());
	}
}
