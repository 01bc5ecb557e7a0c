/*
 * Stand-in for the game's WaitingShow: the waiting sign while a reply is awaited.
 */
package com.morefuntek.window;

public class WaitingShow {
	public static boolean showing;

	public static void show() {
		showing = true;
	}

	public static void cancel() {
		showing = false;
	}
}
