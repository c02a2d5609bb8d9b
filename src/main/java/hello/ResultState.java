/*
 * Shows a jump's name, distance, points and place in a panel. On entry it saves a new best and,
 * for the local player's own jump, the current game; when linked, it also sends the result and the
 * wind to the other device. A non-host key press, or an event of type 67, moves on to the serie
 * results.
 */
package hello;

import javax.microedition.lcdui.Graphics;

/**
 * The result of a jump: distance, points and place. Stores a new best result and the recorded jump.
 */
public final class ResultState implements GameState {

	private final boolean newBest;
	private Menu panel = null;

	public ResultState(boolean newBest) {
		this.newBest = newBest;
	}

	public void enter() {
		FlashParticles.enabled = true;
		if (newBest) {
			BestResultsState.saveBest();
		}
		if (JumpRound.isPlayerControlled()) {
			GameData.saveCurrentGame();
			if (Midlet.isConnected()) {
				// The other device scores the jump by its result, then goes on at the round start.
				Midlet.getInstance().getBluetoothLink().send(new JumpEvent(JumpRound.distance, JumpRound.points, 0, 0, 0));
				Midlet.getInstance().getBluetoothLink().send(WindData.copy());
			}
		}
		panel = new Menu(false);
		panel.layout();
		panel.addLine(Session.name);
		// The distance is joined to the unit before formatting: 98.5 becomes "98.5 M".
		panel.addLine(Midlet.texts.get(TextKeys.language, "RESULT_DISTANCE") + Midlet.formats.format(JumpRound.distance + " M"));
		panel.addLine(Midlet.texts.get(TextKeys.language, "RESULT_POINTS") + Midlet.formats.format("" + JumpRound.points));
		panel.addLine(Midlet.texts.get(TextKeys.language, "RESULT_PLACE") + Midlet.formats.format("" + JumpRound.place));
		if (newBest) {
			panel.addLine(Midlet.texts.get(TextKeys.language, "RESULT_NEW_BEST"));
		}
	}

	public void exit() {
		panel = null;
	}

	public void update(float dt) {
	}

	public void render(Graphics g) {
		if (!Midlet.getGame().isPaused() && panel != null) {
			panel.paint(g);
			UiUtils.drawSoftKeys(g, Midlet.isHost() ? null : Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_NEXT"),
					Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_PAUSE"));
		}
	}

	public void onKey(int key) {
		if (key == Midlet.backKey) {
			Midlet.canvas.goBack();
		} else if (!Midlet.isHost()) {
			if (Midlet.isConnected()) {
				// Tells the other device to go on before this one advances.
				Midlet.getInstance().getBluetoothLink().send(new StopEvent());
			}
			Midlet.getGame().setState(new SerieResultsGameState(0));
		}
	}

	public void onEvent(GameEvent event) {
		if (event.getType() == 67) {
			Midlet.getGame().setState(new SerieResultsGameState(0));
		}
	}
}
