/*
 * Stand-in for the J2ME bridge's CommandListener.
 */
package javax.microedition.lcdui;

public interface CommandListener {
	void commandAction(Command c, Displayable d);
}
