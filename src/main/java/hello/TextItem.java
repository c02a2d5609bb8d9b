package hello;

import javax.microedition.lcdui.Graphics;

/**
 * Text element of a list row.
 */
public final class TextItem extends VisualElement {

	public String text;

	public TextItem(String text) {
		this.text = text;
	}

	/**
	 * Draws a text item, centred when padding is 1.
	 */
	public void draw(Graphics g, int x, int y, int w, int h, int padding) {
		if (padding == 1) {
			TextRenderer.draw(g, this.text, x + w / 2, y, Graphics.TOP
					| Graphics.HCENTER, 0);
		} else {
			TextRenderer.draw(g, this.text, x, y, Graphics.TOP | Graphics.LEFT,
					0);
		}
	}
}
