package hello;

import javax.microedition.lcdui.Graphics;

/**
 * The game: its current state and jump phase, the scene, the competition and the jump order.
 */
public final class GameEngine {

	public Scene scene = new Scene();
	public Competition competition = new Competition();
	public JumpRound round = new JumpRound();
	public GameView view = new GameView();
	/** Whether snow falls. */
	public boolean snow = false;

	GameState state = null;
	GameScreen screen = null;
	private boolean paused = false;

	/** Leaves the current state (and its jump phase) for another; null leaves the game. */
	public void setState(GameState next) {
		GameState old = state;
		screen = null;
		state = next;
		if (old != null) {
			old.exit();
		}
		if (next != null) {
			next.enter();
		}
	}

	public void setScreen(GameScreen next) {
		screen = next;
		next.start();
	}

	public boolean isPaused() {
		return paused;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public synchronized void update(float dt) {
		if (paused) {
			return;
		}
		CameraController.setSpeed(dt);
		CameraController.update();
		scene.update();
		GameEvent event;
		while ((event = view.queue().nextEvent()) != null) {
			if (state != null) {
				state.onEvent(event);
			}
		}
		if (state != null) {
			state.update(dt);
		}
		GameScreen s = screen;
		if (s != null) {
			s.update(dt);
		}
	}

	public void render(Graphics g) {
		GameState st = state;
		if (st != null) {
			st.render(g);
		}
		GameScreen s = screen;
		if (s != null) {
			s.paint(g);
		}
	}

	/** The jump phase sees the key before the state, which may start the next phase. */
	public synchronized void onKey(int key) {
		GameScreen s = screen;
		if (s != null) {
			s.onKeyPress(key);
			s.onAction(key);
		}
		if (state != null) {
			state.onKey(key);
		}
	}
}
