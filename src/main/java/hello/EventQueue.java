package hello;

import java.util.Vector;

/**
 * Events of the other Bluetooth device, and what they do to the scene.
 */
public final class EventQueue {

	/** The other's jump frames (type 64) and round starts (type 65), in order. */
	public Vector events = new Vector();
	/** The other events, for the game state. */
	private final Vector stateEvents = new Vector();
	/** The selectable jumper (0-2) whose model is shown. */
	public int player = 0;
	/** Whether the other's jumper in the frames has landed. */
	private boolean landed = false;
	private final float[] pathX = new float[3];
	private final float[] pathY = new float[3];

	/** Takes an event received from the other device. */
	public synchronized void add(GameEvent event) {
		if (event.getType() == 64 || event.getType() == 65) {
			events.addElement(event);
		} else {
			stateEvents.addElement(event);
		}
	}

	/** The next event for the game state, or null. */
	public synchronized GameEvent nextEvent() {
		if (stateEvents.isEmpty()) {
			return null;
		}
		GameEvent event = (GameEvent) stateEvents.elementAt(0);
		stateEvents.removeElementAt(0);
		return event;
	}

	/** Queues an event for the game state, as if it was received. */
	public void post(GameEvent event) {
		add(event);
	}

	public void setPlayer(int player) {
		this.player = player;
	}

	/** Points the camera from the first point at the second. */
	public void setCamera(float eyeX, float eyeY, float x, float y) {
		CameraController.lookAt(CameraController.getTransform(), eyeX, eyeY, 20.0f, x, y, 0.0f);
	}

	/** Shows the jumper's pose (its animation); 2 is the player's flight. */
	public void setMode(int mode) {
		if (mode == 2) {
			landed = false;
		}
		Midlet.getGame().scene.getJumper().playAnimation(mode);
	}

	/**
	 * Places the jumper at a frame's point, heading for its next point. The first frame after the
	 * flight is the landing: the other's jump is scored as it landed (pose 6 a telemark, 7
	 * two-footed, else a fall).
	 */
	public void schedule(float x, float y, float nextX, float nextY) {
		JumperModel jumper = Midlet.getGame().scene.getJumper();
		if (!landed && !Midlet.getGame().round.replay && Midlet.getGame().round.current() != null) {
			landed = true;
			Hill.findLanding(pathX, pathY, nextX, Math.min(nextY, Hill.current.groundY(nextX)), x, y);
			int pose = jumper.getOrientation();
			JumpRound.recordJump(Hill.jumpDistance(pathX[0], pathX[1]), pose == 6 ? 2 : (pose == 7 ? 1 : 0), 0.0f);
			JumpRound.place = 1 + Midlet.getGame().round.getJumperIndex();
		}
		jumper.setPosition(x, y, false);
		jumper.alignToPath(x, y, nextX, nextY);
	}

	/** Follows the other's jumper with the view. */
	public void pushJump(float x, float y, boolean fallen) {
		Midlet.getGame().scene.setFocus(x, y);
	}
}
