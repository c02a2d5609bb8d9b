/*
 * Consumes the view's event queue, looking at one head event per update, until a round-start event
 * arrives. Jump events (type 64) set the queue mode, then either anchor the view or schedule the
 * jump, and then push it. Type 65 copies the wind data into Session, switches to ResultState and
 * starts the competition. The constructor empties the queue first so that old events are not
 * applied.
 */
package hello;

import javax.microedition.lcdui.Graphics;

/**
 * Screen that applies queued jump events until the round starts.
 */
public final class RoundStartState implements GameState {

	/**
	 * @param engine The engine this screen belongs to.
	 */
	public RoundStartState(GameEngine engine) {
		EventQueue queue = Midlet.getGame().view.queue();
		queue.events.removeAllElements();
	}

	public void enter() {
		Session.number = Midlet.getGame().competition.getSessionCount() + 1;

		CameraController.reset();
		FlashParticles.enabled = true;
	}

	public void exit() {
	}

	public void onEvent(GameEvent event) {
	}

	public void update(float dt) {
		final EventQueue queue = Midlet.getGame().view.queue();

		if (queue.events.size() > 0) {
			GameEvent event = (GameEvent) queue.events.elementAt(0);

			// Only the head event is checked; a head of any type other than 64 or 65 stays in
			// place and blocks the events behind it.
			if (event.getType() == 64) {
				final JumpEvent jumpEvent = (JumpEvent) event;
				queue.events.removeElementAt(0);

				queue.setMode(jumpEvent.kind);

				if (2 == jumpEvent.kind) {
					Midlet.getGame().view.setAnchor(jumpEvent.id, jumpEvent.x);
				} else {
					if (3 == jumpEvent.kind) {
						queue.schedule(jumpEvent.id, jumpEvent.x, jumpEvent.y, jumpEvent.z);
					} else {
						queue.schedule(jumpEvent.id, jumpEvent.x, jumpEvent.y, jumpEvent.z);
					}

				}

				Midlet.getGame().view.queue().pushJump(jumpEvent.id,
						jumpEvent.x, jumpEvent.kind == 0);

				// throw away the extra events.
				while (queue.events.size() > 4
						&& ((GameEvent) queue.events.elementAt(0)).getType() == 64) {
					queue.events.removeElementAt(0);
				}

				return;
			} else if (event.getType() == 65) {
				// round start.
				Session.windSpeed = WindData.windSpeed;

				Session.serie = WindData.serie;
				Session.temperature = WindData.temperature;
				for (int i = 0; i < 5; i++) {
					Session.gusts[i] = WindData.gusts[i];
				}

				Midlet.getGame().view.queue().setMode(5);

				// This overwrites the WindData.serie value assigned above with one more than the
				// competition's serie count.
				Session.serie = 1 + Midlet.getGame().competition.getSerieCount();

				// The state switches to ResultState before start() is called on the competition.
				Midlet.getGame().setState(new ResultState(false));
				Midlet.getGame().competition.start();
			}

		}
	}

	public void render(Graphics g) {
	}

	public void onKey(int key) {
	}

	public void onPointerPressed(int buttons) {
	}

	public void onPointerReleased(int buttons) {
	}

}
