/*
 * Stand-in for the game's Consts: the server the game is on and the game server's address, a setting
 * (-Dgame.ip) that points at this machine unless it is set.
 */
package com.morefuntek.common;

public class Consts {
	public static final String DEFAULT_IP = System.getProperty("game.ip", "127.0.0.1");
	public static int current_server_id = 1;

	public static String getCooperate() {
		return "dorvafen";
	}
}
