/*
 * Builds a wrap-around main menu of three text rows; select opens the game-mode choice or the
 * best-results screen, or ends the MIDlet, by the selected row.
 */
package hello;

/**
 * The main menu: play, best results, exit.
 */
public final class MainMenu extends ListScreen {

	/** Every game ends here: a Bluetooth link is closed. */
	public MainMenu() {
		// Clearing the link stops any previous Bluetooth link, so reaching this menu ends a
		// connected game.
		Midlet.getInstance().setBluetoothLink(null);
		setWrapAround(true);
		setTitle(Midlet.texts.get(TextKeys.language, "GAME_TITLE"));
		addItem(Midlet.texts.get(TextKeys.language, "ID_PLAY"), TextRenderer.menuFont);
		addItem(Midlet.texts.get(TextKeys.language, "ID_BEST_RESULTS"), TextRenderer.menuFont);
		addItem(Midlet.texts.get(TextKeys.language, "ID_EXIT"), TextRenderer.menuFont);
		setSoftKeys(Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_SELECT"), null);
	}

	protected void onLeftSoftKey() {
		switch (selected) {
		case 0:
			Midlet.getInstance().getScreenManager().show(new GameMode());
			break;
		case 1:
			Midlet.getInstance().getScreenManager().show(new BestResultsState());
			break;
		case 2:
			Midlet.getInstance().exit();
			break;
		}
	}
}
