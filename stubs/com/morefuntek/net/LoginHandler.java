/*
 * Stand-in for the game's login requests: the Facebook login request only logs its token.
 */
package com.morefuntek.net;

import com.morefuntek.adapter.Debug;

public class LoginHandler {
	public void reqLoginFacebook(String token) {
		Debug.i("reqLoginFacebook " + token);
	}
}
