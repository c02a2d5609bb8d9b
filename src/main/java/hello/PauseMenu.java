package hello;

/**
 * The pause menu: continue the game, or leave it for the main menu.
 */
public final class PauseMenu extends ListScreen {

	public PauseMenu() {
		setTitle(Midlet.texts.get(TextKeys.language, "ID_PAUSE"));
		addItem(Midlet.texts.get(TextKeys.language, "ID_CONTINUE"), TextRenderer.menuFont);
		addItem(Midlet.texts.get(TextKeys.language, "ID_MAIN_MENU"), TextRenderer.menuFont);
		setSoftKeys(Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_SELECT"), null);
	}

	/** Stops the game and shows the menu. */
	public void open() {
		Midlet.getGame().setPaused(true);
		selected = 0;
		Midlet.getInstance().getScreenManager().show(this);
	}

	protected void onLeftSoftKey() {
		Midlet.getGame().setPaused(false);
		if (selected == 0) {
			Midlet.prepare();
		} else {
			Midlet.getInstance().disconnect();
			Midlet.getGame().setState(null);
			Midlet.getInstance().getScreenManager().show(new MainMenu());
		}
	}
}
