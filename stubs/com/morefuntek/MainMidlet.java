/*
 * Stand-in for the game's MIDlet: what the display shows and the bridge's toolkit.
 */
package com.morefuntek;

import j2ab.android.appstar.J2ABMIDletActivity;
import j2ab.android.lcdui.Toolkit;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;

public class MainMidlet {
	private static final MainMidlet instance = new MainMidlet();

	public static Displayable current;
	public static Alert alert;

	public static MainMidlet getInstance() {
		return instance;
	}

	public static Toolkit getToolkit() {
		return J2ABMIDletActivity.DEFAULT_ACTIVITY;
	}

	public static void setDisplayCurrent(Displayable d) {
		alert = null;
		current = d;
	}

	public static void setDisplayCurrent(Alert a, Displayable next) {
		alert = a;
		current = next;
	}

	public void invokeAndWait(Runnable r) {
		getToolkit().invokeAndWait(r);
	}
}
