package hello;

/**
 * Two-entry list. The order of the addItem calls must match the indices handled in onItemSelected.
 */
public final class ChampionshipMenu extends ListScreen {
	
	public ChampionshipMenu() {
		setWrapAround(true);
		setTitle(Midlet.texts.get(TextKeys.GENERAL, "GAME_TYPE_CHAMPIONSHIPS"));
		
		addItem(Midlet.texts.get(TextKeys.GENERAL, "ID_START"), TextRenderer.menuFont);
		addItem(Midlet.texts.get(TextKeys.GENERAL, "ID_CONTINUE"), TextRenderer.menuFont);

		setSoftButtons(Midlet.texts.get(TextKeys.GENERAL, "SOFT_BUTTON_SELECT"), Midlet.texts.get(TextKeys.GENERAL, "SOFT_BUTTON_BACK"));
	}
	
	protected final void updateSoftButtons() {
		setSoftButtons(Midlet.texts.get(TextKeys.GENERAL, "SOFT_BUTTON_SELECT"), Midlet.texts.get(TextKeys.GENERAL, "SOFT_BUTTON_BACK"));			
	}
	
	public final void onScroll(final int firstVisible, final int lastVisible) {
	}

	/**
	 * Index 0 opens a new championship setup, index 1 continues the current one. Any other index
	 * is ignored.
	 */
	public final void onItemSelected(final int index) {
		switch (index) {
		case 0:
			Midlet.getInstance().getScreenManager().show(new NewChampionshipMenu());
			break;
			
		case 1:
			Midlet.getInstance().continueChampionship();
			break;	
		}
	}
	
	protected final void openOptions() {
		Midlet.getInstance().getScreenManager().show(new GameMode());
	}
	
	protected final void onShow() {
		setWrapAround(wrapAround);
	}
}
