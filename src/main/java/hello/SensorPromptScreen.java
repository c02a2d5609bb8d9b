package hello;

/**
 * Prompts to use sensor based on platform and device.
 */
public final class SensorPromptScreen extends TextPromptCanvas {

	public static boolean accelerometerEnabled = false;

	private static Midlet midlet = null;

	/**
	 * See constructor params of parent.
	 */
	public SensorPromptScreen(String title, String text, int color,
			String icon, Midlet midlet) {
		super(title, text, color, icon);
		SensorPromptScreen.midlet = midlet;
	}

	/**
	 * Called when the user presses the yes button.
	 */
	public void onYes() {
		accelerometerEnabled = true;

		try {
			Midlet.clearRecords();
		} catch (final Exception e) {
		}

		finish();
	}

	/**
	 * Called when the user presses the no button.
	 */
	public void onNo() {
		GameData.savedTitle = GameData.title;
		GameData.savedText = GameData.text;

		accelerometerEnabled = false;
		finish();
	}

	/**
	 * Called to show next screen.
	 */
	private final void finish() {
		Midlet.getInstance().startMenu();
	}

}
