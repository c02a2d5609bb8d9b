package hello;

import javax.microedition.lcdui.Graphics;

/**
 * Between two jumps of a serie: hands on to the next jumper's countdown; the leading Bluetooth
 * side tells the other to go on too.
 */
public final class NextJumpState implements GameState {

	public void enter() {
		if (Midlet.isConnected() && !Midlet.isHost()) {
			Midlet.getInstance().getBluetoothLink().send(new StopEvent());
		}
		Midlet.getGame().setState(new RoundTimer(Midlet.getGame()));
	}

	public void exit() {
	}

	public void update(float dt) {
	}

	public void render(Graphics g) {
	}

	public void onKey(int key) {
	}

	public void onEvent(GameEvent event) {
	}
}
