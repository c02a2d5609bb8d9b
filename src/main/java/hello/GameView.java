package hello;

/**
 * What this device shows of a game: the events of the other device and the point the view is
 * anchored at.
 */
public final class GameView {

	private final EventQueue queue = new EventQueue();

	public EventQueue queue() {
		return queue;
	}

	public void setAnchor(float x, float y) {
		Midlet.getGame().scene.setFocus(x, y);
	}
}
