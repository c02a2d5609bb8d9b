package hello;

/**
 * The list of unlocked hills; choosing one starts the game on it.
 */
public final class HillSelection extends ListScreen {

	/** The chosen hill. */
	public static int index = 0;
	/** The in-run start of the chosen hill (x, y). */
	public static float[] position = new float[2];

	/** Hill ids of the rows. */
	private final int[] hills = new int[18];

	public HillSelection() {
		setWrapAround(true);
		setTitle(Midlet.texts.get(TextKeys.language, "ID_WND_HEADER_SELECTHILL"));
		int n = 0;
		for (int i = 0; i < 18; i++) {
			if (BestResultsState.hillUnlocked[i]) {
				hills[n++] = i;
				addItem((i + 1) + ". " + Midlet.formats.format(HillNames.hillNames[i]), TextRenderer.textColor);
			}
		}
		setSoftKeys(Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_SELECT"),
				Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_BACK"));
	}

	/** Makes a hill the current one. */
	public static void select(int hill) {
		index = hill;
		Hill.current = new Hill(hill);
		position[0] = Hill.current.scale * HillData.inrunStart[0];
		position[1] = Hill.current.scale * HillData.inrunStart[1];
	}

	protected void onLeftSoftKey() {
		select(hills[selected]);
		Midlet.getGame().setState(new CompetitionStartState(GameMode.current));
	}

	protected void onRightSoftKey() {
		Midlet.getInstance().getScreenManager().show(new GameMode());
	}
}
