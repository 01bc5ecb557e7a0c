/*
 * Stand-in for the J2ME bridge's TextField: a labelled text entry of a form.
 */
package javax.microedition.lcdui;

public class TextField {
	private String text;

	public TextField(String label, String text, int maxSize, int constraints) {
		this.text = text;
	}

	public String getString() {
		return text;
	}

	public void setString(String text) {
		this.text = text;
	}
}
