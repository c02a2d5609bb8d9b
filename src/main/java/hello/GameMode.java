/*
 * Lists the six game types and opens the next menu for the chosen one. Championships, Bluetooth
 * and replays have their own menus; every other type goes to player selection.
 */
package hello;

/**
 * The game types: 1 training, 2 competition, 3 championships, 4 arcade, 5 Bluetooth, 6 replays.
 */
public final class GameMode extends ListScreen {

	/** The chosen game type. */
	public static int current = 1;
	/** Text mode of the name lines. */
	public static int textMode = 0;

	private static final String[] keys = { "GAME_TYPE_TRAINING", "GAME_TYPE_COMPETITION",
			"GAME_TYPE_CHAMPIONSHIPS", "GAME_TYPE_ARCADE", "GAME_TYPE_BLUETOOTH", "ID_REPLAYS" };

	public GameMode() {
		setWrapAround(true);
		setTitle(Midlet.texts.get(TextKeys.language, "ID_GAME_TYPE"));
		for (int i = 0; i < keys.length; i++) {
			addItem(Midlet.texts.get(TextKeys.language, keys[i]), TextRenderer.menuFont);
		}
		setSoftKeys(Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_SELECT"),
				Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_BACK"));
	}

	protected void onLeftSoftKey() {
		// Types count from 1, so row 4 (Bluetooth) gives 5. HillSelection later passes this value
		// to the competition start.
		current = selected + 1;
		ListScreen next;
		switch (current) {
		case 3:
			next = new ChampionshipMenu();
			break;
		case 5:
			next = new BluetoothModeMenu();
			break;
		case 6:
			next = new ReplayIndex();
			break;
		default:
			next = new PlayerSelectMenu(1);
		}
		Midlet.getInstance().getScreenManager().show(next);
	}

	protected void onRightSoftKey() {
		Midlet.getInstance().getScreenManager().show(new MainMenu());
	}
}
