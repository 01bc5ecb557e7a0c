/*
 * Stand-in for the J2ME bridge's Command: a soft key of a form.
 */
package javax.microedition.lcdui;

public class Command {
	public final String label;

	public Command(String label) {
		this.label = label;
	}
}
