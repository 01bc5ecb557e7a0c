/*
 * Stand-in for the game's PlatformUser: the player as a pay channel sees them.
 */
package com.morefuntek.tool;

public class PlatformUser {
	public String serverl_id;
	public String user_id;
	public String channel;
}
