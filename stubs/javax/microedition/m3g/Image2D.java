// Stand-in for JSR-184 (M3G): only the members this game calls; rendering draws nothing.
package javax.microedition.m3g;

import javax.microedition.lcdui.Image;

/**
 * An image for the 3D scene; only its format and size are kept.
 */
public class Image2D extends Object3D {

	public static final int RGB = 99;
	public static final int RGBA = 100;

	private int format;
	private int width, height;

	/**
	 * image is a javax.microedition.lcdui.Image; anything else leaves the size 0 x 0.
	 */
	public Image2D(int format, Object image) {
		this.format = format;
		if (image instanceof Image) {
			width = ((Image) image).getWidth();
			height = ((Image) image).getHeight();
		}
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
