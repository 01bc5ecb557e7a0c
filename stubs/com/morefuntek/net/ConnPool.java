/*
 * Stand-in for the game's connection pool: one pay handler, one login handler and one game connection.
 */
package com.morefuntek.net;

import com.morefuntek.adapter.Debug;

public class ConnPool {
	private static final PayHandler payHandler = new PayHandler();
	private static final LoginHandler loginHandler = new LoginHandler();
	private static final GameConn gameConn = new GameConn();

	public static PayHandler getPayHandler() {
		return payHandler;
	}

	public static LoginHandler getLoginHandler() {
		return loginHandler;
	}

	public static GameConn getGameConn() {
		return gameConn;
	}

	public static void close() {
		Debug.i("close");
	}
}
