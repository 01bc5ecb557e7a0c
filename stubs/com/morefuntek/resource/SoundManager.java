/*
 * Stand-in for the game's SoundManager: sound effects are not played here.
 */
package com.morefuntek.resource;

public class SoundManager {
	private static final SoundManager instance = new SoundManager();

	public static SoundManager getInstance() {
		return instance;
	}

	public void playEffect(int resId) {
	}
}
