/*
 * Stand-in for the J2ME bridge's Alert: a message shown over another screen.
 */
package javax.microedition.lcdui;

public class Alert extends Displayable {
	public final String text;

	public Alert(String text) {
		this.text = text;
	}
}
