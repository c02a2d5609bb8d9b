/*
 * Lists the saved games by id in a wrap-around list; select restores the chosen game's player and
 * hill and starts a competition in mode 6, and back returns to the game-mode screen.
 */
package hello;

/**
 * The saved games by their ids; choosing one plays it back.
 */
public final class ReplayIndex extends ListScreen {

	/** The chosen saved game. */
	public static int current = 0;

	public ReplayIndex() {
		setWrapAround(true);
		setTitle(Midlet.texts.get(TextKeys.language, "ID_REPLAYS"));
		for (int i = 0; i < GameData.savedGames.size(); i++) {
			addItem(((SavedGame) GameData.savedGames.elementAt(i)).id, TextRenderer.textColor);
		}
		// With no saved games a single placeholder row shows and the select label is blank.
		if (GameData.savedGames.isEmpty()) {
			addItem(Midlet.texts.get(TextKeys.language, "ID_NO_REPLAYS"), TextRenderer.textColor);
			setSoftKeys(null, Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_BACK"));
		} else {
			setSoftKeys(Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_SELECT"),
					Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_BACK"));
		}
	}

	protected void onLeftSoftKey() {
		if (GameData.savedGames.isEmpty()) {
			return;
		}
		// Rows follow the order of GameData.savedGames, so the selected row is the game's index;
		// ReplayState reads it through current.
		current = selected;
		SavedGame game = (SavedGame) GameData.savedGames.elementAt(current);
		PlayerSelectMenu.selectedPlayer = game.player;
		HillSelection.select(game.hillIndex);
		Midlet.getGame().setState(new CompetitionStartState(6));
	}

	protected void onRightSoftKey() {
		Midlet.getInstance().getScreenManager().show(new GameMode());
	}
}
