package hello;

/**
 * The text language and the answer to the sound question.
 */
public final class TextKeys {

	/** Language argument of Midlet.texts.get: the one English file. */
	public static int language = 0;

	/** Whether the game's sound is on (the setup's first question). */
	public static boolean soundEnabled = false;
}
