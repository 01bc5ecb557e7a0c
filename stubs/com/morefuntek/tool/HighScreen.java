/*
 * Stand-in for the game's HighScreen: a J2ME form with OK and Cancel commands.
 */
package com.morefuntek.tool;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

public class HighScreen extends Displayable {
	private static final HighScreen instance = new HighScreen();

	private final Command cOK = new Command();
	private final Command cCancel = new Command();
	private final List<TextField> items = new ArrayList<TextField>();
	private CommandListener listener;

	public static HighScreen getInstance() {
		return instance;
	}

	public void deleteAll() {
		items.clear();
	}

	public void append(TextField field) {
		items.add(field);
	}

	public TextField get(int index) {
		return items.get(index);
	}

	public void setCommandListener(CommandListener l) {
		listener = l;
	}

	/** The user presses one of the form's commands. */
	public void press(Command c) {
		listener.commandAction(c, this);
	}

	public Command getCOK() {
		return cOK;
	}

	public Command getCCancel() {
		return cCancel;
	}
}
