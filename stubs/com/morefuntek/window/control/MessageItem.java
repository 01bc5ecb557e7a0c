/*
 * Stand-in for the game's MessageItem: one message for the player.
 */
package com.morefuntek.window.control;

public class MessageItem {
	public final String text;

	public MessageItem(String text) {
		this.text = text;
	}
}
