/*
 * Draws one image in a list-row cell, top-aligned, either at the cell's left edge or centred; a
 * null image draws nothing.
 */
package hello;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Image element of a list row.
 */
public final class ImageItem extends VisualElement {

	public Image image;
	private boolean centred;

	public ImageItem(Image image, boolean centred) {
		this.image = image;
		this.centred = centred;
	}

	public void draw(Graphics g, int x, int y, int w, int h, int padding) {
		if (image != null) {
			// When centred, the image's middle sits at x + w/2: x 10 and width 60 put it at 40.
			g.drawImage(image, centred ? x + w / 2 : x, y, Graphics.TOP | (centred ? Graphics.HCENTER : Graphics.LEFT));
		}
	}
}
