/*
 * Stand-in for the game's server connection: opening it only logs the address (no network).
 */
package com.morefuntek.net;

import com.morefuntek.adapter.Debug;

public class GameConn {
	public void openDirect(String ip, boolean b) {
		Debug.i("openDirect " + ip);
	}
}
