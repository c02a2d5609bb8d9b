/*
 * Stores the sound choice in TextKeys.soundEnabled and then moves on: to a SensorPromptScreen on
 * devices with an accelerometer, otherwise straight to the main menu.
 */
package hello;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

/**
 * Asks whether to play the game's sound.
 */
public final class SplashScreen extends TextPromptCanvas {

	private static Midlet midlet = null;

	/**
	 * See constructor params of parent.
	 */
	public SplashScreen(String title, String text, int color, String icon,
			Midlet midlet) {
		super(title, text, color, icon);
		// The midlet is kept in a static field so that showNext can pass it to Display and to the
		// sensor prompt.
		SplashScreen.midlet = midlet;
	}

	public void onYes() {
		TextKeys.soundEnabled = true;
		showNext();
	}

	public void onNo() {
		TextKeys.soundEnabled = false;
		showNext();
	}

	private final void showNext() {
		if (Midlet.accelerometer) {
			Canvas prompt = new SensorPromptScreen(Midlet.texts.get(
					TextKeys.language, "GAME_TITLE"), Midlet.texts.get(
					TextKeys.language, "SPLASH_ENABLESENSOR"), 0,
					"/accelerometer1.png", midlet);
			Display.getDisplay(midlet).setCurrent(prompt);
			// repaint followed by serviceRepaints makes the prompt draw at once instead of waiting
			// for a later paint.
			prompt.repaint();
			prompt.serviceRepaints();
		} else {
			Midlet.getInstance().startMenu();
		}
	}

}
