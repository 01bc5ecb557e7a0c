/*
 * Stand-in for the game's Region: which region's build this is.
 */
package com.morefuntek.region;

public class Region {
	public static boolean isDORVAFEN_FX;

	public static boolean isOffcialTW() {
		return isDORVAFEN_FX;
	}
}
