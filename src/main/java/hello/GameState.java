package hello;

import javax.microedition.lcdui.Graphics;

/**
 * A state of the game: the competition panels, the countdown, the jump, the results.
 */
public interface GameState {

	void enter();

	void exit();

	void update(float dt);

	void render(Graphics g);

	void onKey(int key);

	/** An event from the other Bluetooth device. */
	void onEvent(GameEvent event);
}
