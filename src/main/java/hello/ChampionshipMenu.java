package hello;

/**
 * Two-entry list. The order of the addItem calls must match the rows handled in onLeftSoftKey.
 */
public final class ChampionshipMenu extends ListScreen {
	
	public ChampionshipMenu() {
		setWrapAround(true);
		setTitle(Midlet.texts.get(TextKeys.language, "GAME_TYPE_CHAMPIONSHIPS"));
		
		addItem(Midlet.texts.get(TextKeys.language, "ID_START"), TextRenderer.menuFont);
		addItem(Midlet.texts.get(TextKeys.language, "ID_CONTINUE"), TextRenderer.menuFont);

		setSoftKeys(Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_SELECT"), Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_BACK"));
	}
	
	protected final void refreshButtons() {
		setSoftKeys(Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_SELECT"), Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_BACK"));			
	}
	
	public final void onScroll(final int firstVisible, final int lastVisible) {
	}

	/**
	 * Row 0 opens a new championship setup, row 1 continues the current one.
	 */
	protected final void onLeftSoftKey() {
		switch (selected) {
		case 0:
			Midlet.getInstance().getScreenManager().show(new NewChampionshipMenu());
			break;
			
		case 1:
			Midlet.getInstance().continueChampionship();
			break;	
		}
	}
	
	protected final void onRightSoftKey() {
		Midlet.getInstance().getScreenManager().show(new GameMode());
	}
	
	protected final void onShow() {
		setWrapAround(wrapAround);
	}
}
