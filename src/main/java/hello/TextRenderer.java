package hello;

import javax.microedition.lcdui.Graphics;

/**
 * Draws text with the device font.
 */
public final class TextRenderer {

	public static int textColor = 0xFFFFFF;
	public static int menuFont = 0xFFE080;

	/**
	 * Draws a string; a colour of 0 draws in the default text colour.
	 */
	public static void draw(Graphics g, String text, int x, int y, int anchor, int colour) {
		if (text == null) {
			return;
		}
		g.setFont(Midlet.font);
		g.setColor(colour == 0 ? textColor : colour);
		g.drawString(text, x, y, anchor);
	}
}
