package hello;

import java.lang.reflect.Method;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.app.Headless;

/**
 * Test helper: starts hello.Midlet in MicroEmulator (headless, memory RMS) and presses its keys.
 */
public final class Device {

	public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

	public interface Condition {
		boolean holds();
	}

	/** Starts the MIDlet and answers the setup questions (sound, sensor), up to the main menu. */
	public static Midlet startToMenu(boolean sound, boolean sensor) throws Exception {
		Midlet midlet = start();
		if (current() instanceof GameCanvas) {
			// Started by an earlier test: leave its game for the main menu.
			Midlet.getGame().setPaused(false);
			Midlet.getGame().setState(null);
			midlet.getScreenManager().show(new MainMenu());
			return midlet;
		}
		waitFor(new Condition() {
			public boolean holds() {
				return current() instanceof SplashScreen;
			}
		});
		press(sound ? SOFT_LEFT : SOFT_RIGHT);
		press(sensor ? SOFT_LEFT : SOFT_RIGHT);
		waitFor(new Condition() {
			public boolean holds() {
				return current() instanceof GameCanvas;
			}
		});
		return midlet;
	}

	public static Midlet start() throws Exception {
		return start("hello.Midlet");
	}

	/** Starts MicroEmulator with these last arguments (the MIDlet, after options of its own). */
	public static Midlet start(final String arguments) throws Exception {
		if (Midlet.getInstance() == null) {
			new Thread() {
				public void run() {
					Headless.main(("--rms memory --appclassloader system " + arguments).split(" "));
				}
			}.start();
		}
		waitFor(new Condition() {
			public boolean holds() {
				return Midlet.getGame() != null;
			}
		});
		// The MIDlet gets its Display right after creating the game; asking before it would race.
		Thread.sleep(300);
		return Midlet.getInstance();
	}

	public static Displayable current() {
		return Display.getDisplay(Midlet.getInstance()).getCurrent();
	}

	public static ListScreen screen() {
		return Midlet.getInstance().getScreenManager().getScreen();
	}

	/** Presses and releases a key on the shown canvas, as the device does. */
	public static void press(int key) throws Exception {
		Canvas canvas = (Canvas) current();
		invoke(canvas, "keyPressed", key);
		invoke(canvas, "keyReleased", key);
		Thread.sleep(60);
	}

	public static void invoke(Canvas canvas, String name, int key) throws Exception {
		for (Class c = canvas.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Method m = c.getDeclaredMethod(name, new Class[] { int.class });
				m.setAccessible(true);
				m.invoke(canvas, new Object[] { new Integer(key) });
				return;
			} catch (NoSuchMethodException e) {
			}
		}
	}

	/** Presses fire in the in-run when the jumper is close to the edge. */
	public static void takeOffAtTheEdge() throws Exception {
		final float[] at = new float[3];
		waitFor(new Condition() {
			public boolean holds() {
				Midlet.getGame().scene.getJumper().getPosition(at);
				return at[0] > -3;
			}
		});
		press(FIRE);
	}

	/**
	 * Plays the game from its current state to the final results: NEXT everywhere, the player's
	 * take-off at the edge.
	 */
	public static void playToFinalResults() throws Exception {
		GameEngine game = Midlet.getGame();
		long end = System.currentTimeMillis() + 120000;
		while (!(game.state instanceof FinalResultsState) && System.currentTimeMillis() < end) {
			if (!(game.state instanceof JumpState) || !JumpRound.isPlayerControlled()) {
				press(SOFT_LEFT);
			} else if (game.screen == null) {
				takeOffAtTheEdge();
			}
			Thread.sleep(10);
		}
	}

	/** Goes from the start to the Bluetooth mode menu, with the sound off. */
	public static void openBluetooth() throws Exception {
		startToMenu(false, false);
		press(FIRE); // play
		for (int i = 0; i < 4; i++) {
			press(DOWN);
		}
		press(FIRE);
		if (!(screen() instanceof BluetoothModeMenu)) {
			throw new AssertionError();
		}
	}

	public static void waitFor(Condition condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out on " + current() + " " + screen());
			}
			Thread.sleep(20);
		}
	}
}
