package hello;

import javax.microedition.lcdui.Graphics;

/**
 * A phase of the jump (the flight, the landing) run beside the jump state.
 */
public interface GameScreen {

	void start();

	void update(float dt);

	void paint(Graphics g);

	void onAction(int keyCode);

	void onKeyPress(int keyCode);

	void onTick(int chargeTime);
}
