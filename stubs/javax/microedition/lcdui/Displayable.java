/*
 * Stand-in for the J2ME bridge's Displayable: anything the display can show.
 */
package javax.microedition.lcdui;

public class Displayable {
}
