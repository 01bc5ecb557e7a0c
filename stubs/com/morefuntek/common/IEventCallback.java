/*
 * Stand-in for the game's IEventCallback: hears a control's events.
 */
package com.morefuntek.common;

public interface IEventCallback {
	void eventCallback(EventResult er, Object data);
}
