/*
 * Stand-in for the game's MessageManager: the messages the game shows the player.
 */
package com.morefuntek.window;

import com.morefuntek.window.control.MessageItem;

import java.util.ArrayList;
import java.util.List;

public class MessageManager {
	private static final MessageManager instance = new MessageManager();

	public final List<MessageItem> items = new ArrayList<MessageItem>();

	public static MessageManager getInstance() {
		return instance;
	}

	public void addMessageItem(MessageItem item) {
		items.add(item);
	}
}
