/*
 * Stand-in for the J2ME bridge's Command: a soft key of a form.
 */
package javax.microedition.lcdui;

public class Command {
}
