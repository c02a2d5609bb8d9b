/*
 * Shows the panel before a competition, with the game type, the hill and its best result, and then
 * moves on toward the first serie. The int constructor sets the competition up for the current
 * mode, or continues a saved game through the canvas. enter() prepares the view, sets the queued
 * player, builds the panel and, on the host, sends a waiting message over the Bluetooth link;
 * exit() drops the panel. A key press or an event of type 67 moves on: to SerieStartState, serie
 * results or ReplayState, and a connected device also finishes the round and sends a StopEvent.
 */
package hello;

import javax.microedition.lcdui.Graphics;

public final class CompetitionStartState implements GameState {

	private Menu panel = null;

	/**
	 * The no-argument constructor leaves the competition as it is; only the int constructor calls
	 * setup.
	 */
	public CompetitionStartState() {
		super();
	}

	public String getName() {
		return "StartCompetitionGameState";
	}

	/**
	 * Sets up the competition for the current game mode.
	 * 
	 * @param mode The mode passed on when a championship is continued.
	 */
	public CompetitionStartState(int mode)
	{
		// Mode 3 with an existing config resumes through continueGame using the passed mode; any
		// other mode, or mode 3 with no config yet, sets up a fresh competition.
		if (GameMode.current != 3) {
			Midlet.getGame().competition.setup(GameMode.current);
		} else {
			if (Midlet.getGame().competition.config != null) {
				Midlet.canvas.continueGame(mode);
			} else {
				Midlet.getGame().competition.setup(GameMode.current);
			}
		}
	}

	public void update(float dt) {
	}

	public void onEvent(GameEvent event) {
		// Event type 67 goes straight to the serie start screen, the same step a non-host key
		// press takes when there are no results yet.
		if (event.getType() == 67) {
			Midlet.getGame().setState(new SerieStartState());
		}
	}

	public void render(Graphics g) {
		if (!Midlet.getGame().isPaused()) {
			// The panel draws in offset coordinates, and the translation is undone before the soft
			// keys so they draw in screen coordinates.
			g.translate(Midlet.offsetX, Midlet.offsetY);
			if (panel != null) {
				panel.paint(g);
			}

			g.translate(-Midlet.offsetX, -Midlet.offsetY);
			// The host gets no left soft key label, because a key press on the host changes no
			// state here.
			UiUtils.drawSoftKeys(g,
					Midlet.isHost() ? null : Midlet.texts
							.get(TextKeys.language, "SOFT_BUTTON_NEXT"),
					Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_PAUSE"));

			BluetoothLink btLink = Midlet.getInstance().getBluetoothLink();

			// While the link is still waiting for players, the ready count from GameData is drawn
			// at the origin.
			if (btLink != null && btLink.isWaitingForPlayers()) {
				TextRenderer.draw(g, Midlet.texts.get(TextKeys.language,
						"BLUETOOTH_NO_PLAYERS_READY")
						+ GameData.readyPlayers, 0, 0, 0, 0);
			}
		}
	}

	public void onKey(int key) {
		if (key == Midlet.backKey) {
			Midlet.canvas.goBack();
		} else {
			// Replay mode returns early, so no round is finished and no StopEvent is sent.
			if (GameMode.current == 6) {
				Midlet.getGame().setState(new ReplayState());
				return;
			}

			// Only non-hosts change state by key; whether results exist decides between serie
			// start and the results screen at index 0.
			if (!Midlet.isHost()) {
				if (!Midlet.getGame().competition.hasResults()) {
					Midlet.getGame().setState(new SerieStartState());
				} else {
					Midlet.getGame().setState(new SerieResultsGameState(0));
				}
			}

			// This runs after the state change above, so a connected non-host both moves on and
			// finishes the round.
			if (Midlet.isConnected()) {
				Midlet.getGame().competition.finishRound();

				BluetoothLink btLink = Midlet.getInstance().getBluetoothLink();
				btLink.send(new StopEvent());
			}

		}
	}

	public void onPointerReleased(int buttons) {
	}

	public void onPointerPressed(int buttons) {
	}

	public void enter() {
		FlashParticles.enabled = true;

		Midlet.prepare();

		// The selected player is queued first; replay mode overrides it further down with the
		// saved game's player and snow.
		Midlet.getGame().view.queue().setPlayer(PlayerSelectMenu.selectedPlayer);

		buildMenu();

		if (Midlet.isHost()) {
			BluetoothLink btLink = Midlet.getInstance().getBluetoothLink();
			btLink.send(new WaitingForPlayersState());
		}

		if (GameMode.current == 6) {
			SavedGame currentGame = (SavedGame) GameData.savedGames
					.elementAt(ReplayIndex.current);
			Midlet.getGame().snow = currentGame.snow;
			Midlet.getGame().view.queue().setPlayer(currentGame.player);
		}

	}

	public void exit() {
		panel = null;
	}

	/**
	 * Builds the menu showing the game type, hill and best result.
	 */
	private final void buildMenu() {
		panel = new Menu(false);

		// A mode outside 1 to 6 adds no header line.
		switch (GameMode.current) {
			case 1:
				panel.addLine(Midlet.texts.get(TextKeys.language, "GAME_TYPE_TRAINING"));
				break;
			case 2:
				panel.addLine(Midlet.texts.get(TextKeys.language, "GAME_TYPE_COMPETITION"));
				break;
			case 3:
				panel.addLine(Midlet.texts.get(TextKeys.language,
						"GAME_TYPE_CHAMPIONSHIPS"));
				break;
			case 4:
				panel.addLine(Midlet.texts.get(TextKeys.language, "GAME_TYPE_ARCADE"));
				break;
			case 5:
				panel.addLine(Midlet.texts.get(TextKeys.language, "GAME_TYPE_BLUETOOTH"));
				break;
			case 6:
				panel.addLine(Midlet.texts.get(TextKeys.language, "ID_REPLAYS"));
				break;
		}

		panel.setScrollable(true);
		panel.layout();

		// The parts are joined with formatted '+' markers, and the same "+" is passed to addLine
		// as its second argument.
		String text = Midlet.texts.get(TextKeys.language, "JUMPING_HILL")
				+ Midlet.formats.format(HillNames.hillNames[HillSelection.index])
				+ Midlet.formats.format("+")
				+ Midlet.texts.get(TextKeys.language, "BEST_RESULTS_HILL")
				+ Midlet.formats.format(Midlet.getGame().competition
						.getBestDistance()
						+ "+")
				+ Midlet.texts.get(TextKeys.language, "BEST_RESULTS_HOLDER")
				+ BestResultsState.bestHolders[HillSelection.index] +
				Midlet.formats.format("+");

		panel.addLine(text, "+");
	}
}
