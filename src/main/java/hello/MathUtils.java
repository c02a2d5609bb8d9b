package hello;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class MathUtils {

	/**
	 * Cuts an image into columns x rows equal tiles, row by row.
	 */
	public static Image[] splitImage(Image image, int columns, int rows) {
		int w = image.getWidth() / columns;
		int h = image.getHeight() / rows;
		Image[] tiles = new Image[columns * rows];
		for (int i = 0; i < tiles.length; i++) {
			tiles[i] = Image.createImage(image, (i % columns) * w, (i / columns) * h, w, h, Sprite.TRANS_NONE);
		}
		return tiles;
	}

	/**
	 * Splits a string at each separator; an empty last piece is dropped.
	 */
	public static Vector split(String s, String separator) {
		Vector parts = new Vector();
		int start = 0;
		int end;
		while ((end = s.indexOf(separator, start)) >= 0) {
			parts.addElement(s.substring(start, end));
			start = end + separator.length();
		}
		if (start < s.length()) {
			parts.addElement(s.substring(start));
		}
		return parts;
	}

	public static int min(int a, int b) {
		return a < b ? a : b;
	}
}
