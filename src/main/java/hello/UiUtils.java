package hello;

import javax.microedition.lcdui.Graphics;

/**
 * Layout of lists, panels and soft keys, and the drawing they share.
 */
public final class UiUtils {

	public static int softKeyMarginX = 2;
	public static int softKeyMarginY = 2;

	public static int lineHeight = 14;
	public static int listX, listY, listWidth, listHeight;
	public static int panelX, panelY, panelWidth, panelHeight;

	public static int frameColor = 0x589F27;
	public static int fillColor = 0x203040;
	public static int highlightColor = 0x406080;

	/**
	 * Lays the screen out once the images are loaded: the list over the top part, the side panel
	 * under it, both between the logo and the soft keys.
	 */
	public static void init() {
		int w = Midlet.screenWidth;
		int h = Midlet.screenHeight;
		lineHeight = Midlet.font.getHeight() + 2;
		int top = GameCanvas.logoBackground != null ? GameCanvas.logoBackground.getHeight() : 0;
		int bottom = h - lineHeight - softKeyMarginY;
		listX = 4;
		listY = top + 4;
		listWidth = w - 8;
		listHeight = (bottom - listY) / 2;
		panelX = listX;
		panelY = listY + listHeight + 4;
		panelWidth = listWidth;
		panelHeight = bottom - panelY - 4;
	}

	/**
	 * Draws the soft key labels at the bottom corners; a null label is left out.
	 */
	public static void drawSoftKeys(Graphics g, String left, String right) {
		int y = Midlet.screenHeight - softKeyMarginY;
		TextRenderer.draw(g, left, softKeyMarginX, y, Graphics.BOTTOM | Graphics.LEFT, 0);
		TextRenderer.draw(g, right, Midlet.screenWidth - softKeyMarginX, y, Graphics.BOTTOM | Graphics.RIGHT, 0);
	}

	/**
	 * Draws a filled frame.
	 */
	public static void drawFrame(Graphics g, int x, int y, int w, int h) {
		g.setColor(fillColor);
		g.fillRect(x, y, w, h);
		g.setColor(frameColor);
		g.drawRect(x, y, w - 1, h - 1);
	}

	/**
	 * Cuts a string to at most length characters.
	 */
	public static String truncate(String s, int length) {
		return s.length() > length ? s.substring(0, length) : s;
	}
}
