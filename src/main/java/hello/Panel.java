/*
 * A caption box that paints from its own stored bounds, framed if asked; subclasses override draw
 * to add content below the caption.
 */
package hello;

import javax.microedition.lcdui.Graphics;

/**
 * A framed side panel of a list screen, with a caption.
 */
public class Panel extends VisualElement {

	protected int x, y, width, height;
	protected boolean framed = false;
	protected String caption = null;

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setFramed(boolean framed) {
		this.framed = framed;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public final void paint(Graphics g) {
		// Uses the stored bounds, which stay zero until the setters run.
		draw(g, x, y, width, height, 1);
	}

	public void draw(Graphics g, int x, int y, int w, int h, int justify) {
		if (framed) {
			UiUtils.drawFrame(g, x, y, w, h);
		}
		// The caption is centred across the width, 2 pixels below the top.
		TextRenderer.draw(g, caption, x + w / 2, y + 2, Graphics.TOP | Graphics.HCENTER, TextRenderer.menuFont);
	}
}
