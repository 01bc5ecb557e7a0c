/*
 * Stand-in for the game's EventResult: what a control reports.
 */
package com.morefuntek.common;

public class EventResult {
	public int event;

	public EventResult(int event) {
		this.event = event;
	}
}
