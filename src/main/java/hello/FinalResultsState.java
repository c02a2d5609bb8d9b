/*
 * Shows the final standings in a ResultsView and applies their effects on entry. When the local
 * player tops a game of type 2 to 4, the lowest locked hill and a jumper are unlocked and the best
 * results saved. Type 3 saves the championship again. Fire or the left soft key leaves for the
 * main menu.
 */
package hello;

import javax.microedition.lcdui.Graphics;

/**
 * The final standings. A win of the player's in a competition unlocks the next locked hill and
 * jumper; a finished championship is stored as finished.
 */
public final class FinalResultsState implements GameState {

	private ResultsView view = null;

	public void enter() {
		GameEngine game = Midlet.getGame();
		view = new ResultsView(game.competition.jumpers);
		view.attach(game);
		view.reset();
		int type = game.competition.config.gameType;
		// The standings are kept best first, so element 0 is the winner.
		Competition.Jumper winner = (Competition.Jumper) game.competition.jumpers.elementAt(0);
		if (type >= 2 && type <= 4 && winner.local) {
			for (int i = 0; i < 18; i++) {
				if (!BestResultsState.hillUnlocked[i]) {
					BestResultsState.unlockHill(i);
					break;
				}
			}
			BestResultsState.unlockJumper();
			BestResultsState.saveBest();
		}
		if (type == 3) {
			game.competition.saveChampionship();
		}
	}

	public void exit() {
	}

	public void update(float dt) {
	}

	public void render(Graphics g) {
		if (!Midlet.getGame().isPaused()) {
			view.draw(g);
			UiUtils.drawSoftKeys(g, Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_NEXT"), null);
		}
	}

	public void onKey(int key) {
		if (key == Midlet.leftSoftKey || Midlet.canvas.getGameAction(key) == javax.microedition.lcdui.Canvas.FIRE) {
			Midlet.getGame().setState(null);
			Midlet.getInstance().getScreenManager().show(new MainMenu());
		} else {
			view.handleKey(key);
		}
	}

	public void onEvent(GameEvent event) {
	}
}
