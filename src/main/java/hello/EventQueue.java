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

	/**
	 * Takes an event received from the other device. A frame of pose 0 is the result of the
	 * other's jump (distance, points): it is scored at once for the jumper in turn.
	 */
	public synchronized void add(GameEvent event) {
		if (event.getType() == 64 && ((JumpEvent) event).kind == 0) {
			JumpRound.recordResult(((JumpEvent) event).id, ((JumpEvent) event).x);
			JumpRound.place = 1 + Midlet.getGame().round.getJumperIndex();
		} else if (event.getType() == 64 || event.getType() == 65) {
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

	/** Sends an event to the other device, if one is connected. */
	public void post(GameEvent event) {
		if (Midlet.isConnected()) {
			Midlet.getInstance().getBluetoothLink().send(event);
		}
	}

	public void setPlayer(int player) {
		this.player = player;
	}

	/** Points the camera from the first point at the second. */
	public void setCamera(float eyeX, float eyeY, float x, float y) {
		CameraController.lookAt(CameraController.getTransform(), eyeX, eyeY, 20.0f, x, y, 0.0f);
	}

	/** Shows the jumper's pose (its animation). */
	public void setMode(int mode) {
		Midlet.getGame().scene.getJumper().playAnimation(mode);
	}

	/** Places the jumper at a frame's point, heading for its next point. */
	public void schedule(float x, float y, float nextX, float nextY) {
		JumperModel jumper = Midlet.getGame().scene.getJumper();
		jumper.setPosition(x, y, false);
		jumper.alignToPath(x, y, nextX, nextY);
	}

	/** Follows the other's jumper with the view. */
	public void pushJump(float x, float y, boolean fallen) {
		Midlet.getGame().scene.setFocus(x, y);
	}
}
