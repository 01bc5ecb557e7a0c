/*
 * Stand-in for the game's HeroData: the hero the game fills in after login.
 */
package com.morefuntek.data.role;

public class HeroData {
	private static HeroData instance;

	public int id;
	public int level;

	public static HeroData getInstance() {
		if (instance == null) {
			instance = new HeroData();
		}
		return instance;
	}
}
