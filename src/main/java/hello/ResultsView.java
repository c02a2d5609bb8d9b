/*
 * Draws the standings as a framed table under a title, one page at a time, and scrolls it. The
 * field first is the index of the top row shown. step moves it a page forward and wraps to zero,
 * handleKey moves it one row, and reset returns it to the top. attach must run before draw,
 * because draw reads the competition for the title.
 */
package hello;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The standings table: place, name, points and last distance of each jumper, a page at a time.
 */
public final class ResultsView {

	private final Vector jumpers;
	private GameEngine game = null;
	private int first = 0;

	public ResultsView(Vector jumpers) {
		this.jumpers = jumpers;
	}

	public void attach(GameEngine game) {
		this.game = game;
	}

	public void reset() {
		first = 0;
	}

	/** Turns to the next page, after the last back to the first. */
	public void step() {
		first += rows();
		// With 12 jumpers and 10 rows a page, first goes 0, 10, then 20, which wraps back to 0.
		if (first >= jumpers.size()) {
			first = 0;
		}
	}

	private int rows() {
		// For example (100 + 60) / 14 = 11 lines, less one for the title, gives 10 rows; the
		// minimum of 1 keeps paging moving in a very short frame.
		return Math.max(1, (UiUtils.listHeight + UiUtils.panelHeight) / UiUtils.lineHeight - 1);
	}

	public void draw(Graphics g) {
		int x = UiUtils.listX;
		int y = UiUtils.listY;
		int w = UiUtils.listWidth;
		UiUtils.drawFrame(g, x, y, w, UiUtils.listHeight + UiUtils.panelHeight);
		int serie = game.competition.getSerieIndex();
		String title = game.competition.config.gameType == 1 ? "GAME_TYPE_TRAINING" : (serie == 0 ? "QUALIFICATIONS" : "SERIE" + serie);
		TextRenderer.draw(g, Midlet.texts.get(TextKeys.language, title), x + w / 2, y + 2, Graphics.TOP | Graphics.HCENTER, TextRenderer.menuFont);
		for (int i = first; i < jumpers.size() && i < first + rows(); i++) {
			Competition.Jumper jumper = (Competition.Jumper) jumpers.elementAt(i);
			y += UiUtils.lineHeight;
			// Local jumpers are drawn in the menu colour; 0 falls back to the default text colour.
			int colour = jumper.local ? TextRenderer.menuFont : 0;
			TextRenderer.draw(g, (i + 1) + ". " + jumper.name, x + 2, y + 2, Graphics.TOP | Graphics.LEFT, colour);
			TextRenderer.draw(g, jumper.distance + " " + jumper.points, x + w - 2, y + 2, Graphics.TOP | Graphics.RIGHT, colour);
		}
	}

	/** Up and down scroll the table. */
	public void handleKey(int key) {
		int action = Midlet.canvas.getGameAction(key);
		// Down stops once the last jumper is the top row, so that one row stays on screen.
		if (action == Canvas.DOWN && first + 1 < jumpers.size()) {
			first++;
		} else if (action == Canvas.UP && first > 0) {
			first--;
		}
	}
}
