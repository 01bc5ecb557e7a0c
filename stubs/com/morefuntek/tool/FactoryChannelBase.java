/*
 * Stand-in for the game's FactoryChannelBase: what every channel factory shares.
 */
package com.morefuntek.tool;

public class FactoryChannelBase {
	public static int DOLLAR_INDEX = 0;
}
