/*
 * Counts down before a jump and then switches the engine to JumpState, aimed at a camera target
 * near the hill start. enter() finishes the previous round, makes sure a Session exists, records a
 * new SavedGame while the competition is not complete, and places the camera. With a Bluetooth
 * link and a complete competition it skips straight to RoundStartState. update() subtracts frame
 * time and starts the jump once timeLeft drops below zero; a non-back key, or run() as a
 * TimerTask, starts it at once.
 */
package hello;

import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Countdown shown before a jump starts.
 */
public final class RoundTimer extends TimerTask implements GameState {

	/** The engine in use. */
	private GameEngine engine = null;

	/** The camera target position. */
	private float targetX, targetY;

	/** The amount of time remaining. */
	private float timeLeft = 20;

	/** Counter used in saved game ids. */
	private static int serieCounter = 0;

	/**
	 * @param engine The engine this timer was used in.
	 */
	public RoundTimer(GameEngine engine) {
		this.engine = engine;
		// The countdown starts at 15 seconds, replacing the field's initial value.
		timeLeft = 15;
		Midlet.getInstance().playMusic("/all.mp3");
	}

	/**
	 * As a TimerTask, this can be scheduled on a java.util.Timer; it makes the same switch as the
	 * countdown running out.
	 */
	public void run() {
		engine.setState(new JumpState(engine, targetX, targetY));
	}

	public void enter() {
		FlashParticles.enabled = false;
		Midlet.prepare();
		Midlet.getGame().competition.finishRound();

		if (!Session.isActive()) {
			Session.init();
		}

		if (Session.isActive()) {
			if (!Midlet.getGame().competition.isComplete()) {
				// Example: a name "Alexander" on a hill formatted "Innsbruck", with the static
				// counter at 0, gives "Alex-Inns-1"; the counter keeps rising across rounds.
				String id = Session.name.substring(0, MathUtils.min(4,
						Session.name.length()))
						+ "-"
						+ Midlet.formats.format(HillNames.hillNames[HillSelection.index])
								.substring(0, 4) + "-"
						+ (++serieCounter);
				GameData.currentGame = new SavedGame(
						UiUtils.truncate(Session.name, 15), id);
				GameData.currentGame.hillIndex = HillSelection.index;
				GameData.currentGame.player = PlayerSelectMenu.selectedPlayer;
				GameData.currentGame.snow = Midlet.getGame().snow;
			}
		}

		// targetX and targetY stay 0 until this call, so it must run before update or run can
		// start the jump.
		setupCamera();

		// Over a Bluetooth link with a completed competition, the countdown is skipped.
		if (Midlet.getInstance().getBluetoothLink() != null && Midlet.getGame().competition.isComplete()) {
			engine.setState(new RoundStartState(engine));
		}
	}

	public void exit() {
	}

	public void onEvent(GameEvent event) {
	}

	public void update(float dt) {
		// Example: at dt 0.05 per frame, 15 seconds take about 300 updates; render truncates, so
		// the last second shows 0.
		timeLeft -= dt;

		if (timeLeft < 0) {
			engine.setState(new JumpState(engine, targetX, targetY));
		}
	}

	public void render(Graphics g) {
		if (!Midlet.getGame().isPaused()) {
			g.drawImage(GameCanvas.topBeltImage, 0, 0, Graphics.TOP
					| Graphics.LEFT);
			g.drawImage(GameCanvas.timeBeltImage, GameCanvas.topBeltImage
					.getWidth() + 4, 0, Graphics.TOP | Graphics.LEFT);
			String nextSerieStringPrefix = " " + (Session.number + 1) + ". ";
			String nextSerieString = Midlet.formats
					.format(nextSerieStringPrefix)
					+ Session.name;

			TextRenderer.draw(g, nextSerieString, 0, 0,
					Graphics.TOP | Graphics.LEFT, 0);

			String timeString = Midlet.formats.format(" " + (int) timeLeft);
			TextRenderer.draw(g, timeString, GameCanvas.topBeltImage
					.getWidth() + 18, 0, Graphics.TOP | Graphics.LEFT, 0);

			// The dot's colour depends on whether more than 15 seconds remain.
			Image img = timeLeft > 15 ? GameCanvas.yellowDotImage
					: GameCanvas.greenDotImage;
			g.drawImage(img, GameCanvas.topBeltImage.getWidth() + 9, 4,
					Graphics.TOP | Graphics.LEFT);

			Image flagImg = GameCanvas.flagImages[11];
			g.drawImage(flagImg, GameCanvas.topBeltImage.getWidth() - 4, 2,
					Graphics.TOP | Graphics.RIGHT);

			String startString = (Session.isActive()) ? Midlet.texts.get(
					TextKeys.language, "SOFT_BUTTON_NEXT") : Midlet.texts.get(
					TextKeys.language, "SOFT_BUTTON_NEXTSERIE");
			UiUtils.drawSoftKeys(g, startString, Midlet.texts.get(
					TextKeys.language, "SOFT_BUTTON_PAUSE"));
		}
	}

	/**
	 * @see GameState#onKey(int)
	 */
	public void onKey(int key) {
		if (key == Midlet.backKey) {
			Midlet.canvas.goBack();
		} else {
			// Any other key disconnects the link first and then starts the jump without waiting.
			Midlet.getInstance().disconnect();
			engine.setState(new JumpState(engine, targetX, targetY));
		}
	}

	/**
	 * @see GameState#onPointerPressed(int)
	 */
	public void onPointerPressed(int buttons) {

	}

	/**
	 * @see GameState#onPointerReleased(int)
	 */
	public void onPointerReleased(int buttons) {

	}

	/**
	 * Places the camera near the hill start position.
	 */
	private final void setupCamera() {
		// Example: a start at (10, 5) gives a target of (10.25, 4.6), looking horizontally toward
		// (20.25, 4.6).
		float offsetX = 0.25F;
		float offsetY = -0.4F;
		targetX = HillSelection.position[0] + offsetX;
		targetY = HillSelection.position[1] + offsetY;

		// Set the camera position.
		Midlet.getGame().view.queue().setCamera(targetX, targetY,
				targetX + 10.0F, targetY);
		Midlet.getGame().view.queue().setMode(1);
		CameraController.setFov(60);
		CameraController.setMode(7);
	}

}
