package hello;

/**
 * A new championship: its hills, every unlocked one in turn; start goes on to the player choice.
 */
public final class NewChampionshipMenu extends ListScreen {

	public NewChampionshipMenu() {
		setTitle(Midlet.texts.get(TextKeys.language, "GAME_TYPE_CHAMPIONSHIPS"));
		for (int i = 0; i < 18; i++) {
			if (BestResultsState.hillUnlocked[i]) {
				addItem((i + 1) + ". " + Midlet.formats.format(HillNames.hillNames[i]), TextRenderer.textColor);
			}
		}
		setSoftKeys(Midlet.texts.get(TextKeys.language, "ID_START"),
				Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_BACK"));
	}

	protected void onLeftSoftKey() {
		Midlet.getGame().competition.config = null;
		GameSession.continueAllowed = true;
		HillSelection.select(0);
		Midlet.getInstance().getScreenManager().show(new PlayerSelectMenu(1));
	}

	protected void onRightSoftKey() {
		Midlet.getInstance().getScreenManager().show(new ChampionshipMenu());
	}
}
