package hello;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The in-run: the jumper slides from the hill's start to the take-off edge. Fire takes off; the
 * closer to the edge, the more power. A computer jumper takes off by itself.
 */
public final class JumpState implements GameState {

	private static final Random random = new Random();

	private final GameEngine engine;
	private final float targetX, targetY;
	private float x, y, speed, length;
	private boolean flying = false;
	/** Distance before the edge at which a computer jumper takes off. */
	private float takeOffAt = 0.0f;

	public JumpState(GameEngine engine, float targetX, float targetY) {
		this.engine = engine;
		this.targetX = targetX;
		this.targetY = targetY;
	}

	public void enter() {
		x = HillSelection.position[0];
		y = HillSelection.position[1];
		length = (float) Math.sqrt(x * x + y * y);
		speed = 0.0f;
		flying = false;
		engine.scene.setFocus(targetX, targetY);
		engine.scene.getJumper().setPosition(x, y, false);
		engine.scene.getJumper().alignToPath(x, y, 0.0f, 0.0f);
		engine.scene.getJumper().playAnimation(1);
		takeOffAt = random.nextFloat() * 0.06f * length;
	}

	public void exit() {
	}

	public void update(float dt) {
		if (flying) {
			return;
		}
		// The in-run's own slope pulls the jumper down; it ends at the edge (0, 0).
		speed += 9.81f * HillSelection.position[1] / length * dt;
		float remaining = (float) Math.sqrt(x * x + y * y);
		float step = speed * dt;
		if (!JumpRound.isPlayerControlled() && remaining - step <= takeOffAt) {
			takeOff(timing());
			return;
		}
		if (step >= remaining) {
			x = 0.0f;
			y = 0.0f;
			takeOff(0.75f);
			return;
		}
		x -= x / remaining * step;
		y -= y / remaining * step;
		engine.scene.getJumper().setPosition(x, y, false);
	}

	/** Power share of a take-off here: 1 at the edge, less the earlier, at least 0.7. */
	private float timing() {
		float remaining = (float) Math.sqrt(x * x + y * y);
		return Math.max(0.7f, 1.0f - 2.0f * remaining / length);
	}

	/** The jumper leaves the table at its edge, with a share of the hill's full power. */
	private void takeOff(float share) {
		flying = true;
		float power = 2.8f * (float) Math.sqrt(Hill.current.criticalPoint) * share;
		engine.setScreen(new JumperFlight(engine, power, 0.0f, 0.0f, JumpRound.isPlayerControlled()));
	}

	public void render(Graphics g) {
		if (!flying && !engine.isPaused()) {
			UiUtils.drawSoftKeys(g, JumpRound.isPlayerControlled() ? null
					: Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_NEXT"),
					Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_PAUSE"));
		}
	}

	public void onKey(int key) {
		if (key == Midlet.backKey) {
			Midlet.canvas.goBack();
		} else if (!flying) {
			if (key == Midlet.leftSoftKey) {
				Midlet.canvas.softKeyPressed();
			} else if (JumpRound.isPlayerControlled() && Midlet.canvas.getGameAction(key) == Canvas.FIRE) {
				takeOff(timing());
			}
		}
	}

	public void onEvent(GameEvent event) {
	}
}
