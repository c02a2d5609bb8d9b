/*
 * Loads the balance bar and its marker as sprites once, when the class is first used.
 */
package hello;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The balance bar shown during the player's flight.
 */
public final class Hud {

	public static Sprite balanceBar = load("/balance_bar.png");
	public static Sprite balanceMarker = load("/balance_marker.png");

	private static Sprite load(String path) {
		try {
			return new Sprite(Image.createImage(path));
		} catch (Exception e) {
			// A missing or unreadable image becomes a 1x1 sprite instead of an exception.
			return new Sprite(Image.createImage(1, 1));
		}
	}
}
