/*
 * Stand-in for the game's Strings: texts from the app's resources.
 */
package com.morefuntek.resource;

import j2ab.android.appstar.J2ABMIDletActivity;

public class Strings {
	public static String getString(int resId) {
		return J2ABMIDletActivity.DEFAULT_ACTIVITY.getString(resId);
	}

	public static String[] getStringArray(int resId) {
		return J2ABMIDletActivity.DEFAULT_ACTIVITY.getResources().getStringArray(resId);
	}
}
