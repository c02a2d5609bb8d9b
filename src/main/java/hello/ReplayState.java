/*
 * Feeds a saved game's JumpEvents, one per update, into the view's event queue, with the saved
 * wind applied and the round marked as a replay. Once every event is played, or the left soft key
 * is pressed, it clears the state and shows the replay list again.
 */
package hello;

import javax.microedition.lcdui.Graphics;

/**
 * Plays a saved jump back, frame by frame, on its hill and in its weather.
 */
public final class ReplayState implements GameState {

	private SavedGame game = null;
	private int frame = 0;

	public void enter() {
		Midlet.prepare();
		game = (SavedGame) GameData.savedGames.elementAt(ReplayIndex.current);
		game.wind.apply();
		// While replay is set, JumpRound.isPlayerControlled returns false, so no key steers the
		// jump; exit clears it.
		Midlet.getGame().round.replay = true;
		frame = 0;
		CameraController.setMode(6);
	}

	public void exit() {
		Midlet.getGame().round.replay = false;
	}

	public void update(float dt) {
		if (frame >= game.jumps.size()) {
			finish();
			return;
		}
		// One event per update call, whatever dt is.
		JumpEvent event = (JumpEvent) game.jumps.elementAt(frame++);
		EventQueue queue = Midlet.getGame().view.queue();
		queue.schedule(event.id, event.x, event.y, event.z);
		queue.setMode(event.kind);
		queue.pushJump(event.id, event.x, false);
	}

	private void finish() {
		Midlet.getGame().setState(null);
		Midlet.getInstance().getScreenManager().show(new ReplayIndex());
	}

	public void render(Graphics g) {
		if (!Midlet.getGame().isPaused()) {
			UiUtils.drawSoftKeys(g, Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_NEXT"),
					Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_PAUSE"));
		}
	}

	public void onKey(int key) {
		if (key == Midlet.backKey) {
			Midlet.canvas.goBack();
		} else if (key == Midlet.leftSoftKey) {
			finish();
		}
	}

	public void onEvent(GameEvent event) {
	}
}
