package hello;

import javax.microedition.lcdui.Graphics;

/**
 * Shows one menu screen over the game and hands it the keys.
 */
public final class ScreenManager {

	private ListScreen screen = null;
	/** Whether a shown screen took the last key. */
	boolean consumed = false;

	/**
	 * Shows a screen; null closes it, so the game state shows and gets the keys.
	 */
	public void show(ListScreen s) {
		screen = s;
		if (s != null) {
			s.onShow();
		}
	}

	public ListScreen getScreen() {
		return screen;
	}

	public void update(float dt) {
	}

	public void paint(Graphics g) {
		Midlet.getGame().render(g);
		ListScreen s = screen;
		if (s != null) {
			s.paint(g);
		}
	}

	public void keyPressed(int key) {
		ListScreen s = screen;
		consumed = s != null;
		if (consumed) {
			s.keyPressed(key);
		}
	}

	public void keyReleased(int key) {
	}

	public void pointerPressed(int x, int y) {
	}

	public void pointerReleased(int x, int y) {
	}
}
