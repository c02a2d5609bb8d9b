package hello;

public final class GameSession {

	/** Scaled readings of the acceleration sensor's x and y channels. */
	public static float tiltX = 0.0f;
	public static float tiltY = 0.0f;
	/** Multiplier of the raw sensor values. */
	public static float sensorScale = 1.0f;
	/** Whether the stored championship may be continued. */
	public static boolean continueAllowed = true;

	/**
	 * Passes a key to the game when no menu screen took it.
	 */
	public static void handleKey(int key) {
		if (!Midlet.getInstance().getScreenManager().consumed) {
			Midlet.getGame().onKey(key);
		}
	}
}
