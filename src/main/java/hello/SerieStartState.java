/*
 * Shows the panel before each serie, with the serie name plus snow, wind and temperature, and then
 * hands over to RoundTimer. enter() caches the competition and builds the panel; fillMenu reads
 * competition.config, so it depends on that cache. A non-back key or an event of type 67 starts
 * the RoundTimer, and a connected device also sends a StopEvent.
 */
package hello;

import javax.microedition.lcdui.Graphics;

/**
 * Infomation page to indicate ready for next jump.
 */
public final class SerieStartState implements GameState {

	private Menu panel = null;
	/**
	 * This is set in enter() and is null until then, so fillMenu only works after enter has run.
	 */
	Competition competition = null;

	public SerieStartState() {
		super();
	}

	public String getName() {
		return "StartSerieGameState";
	}

	public void enter() {
		FlashParticles.enabled = true;

		Midlet.prepare();
		competition = Midlet.getGame().competition;

		buildMenu();
	}

	public void exit() {
		panel = null;
	}

	public void update(float dt) {
	}

	public void onEvent(GameEvent event) {
		if (event.getType() == 67) {
			Midlet.getGame().setState(new RoundTimer(Midlet.getGame()));
		}
	}

	public void render(Graphics g) {
		if (!Midlet.getGame().isPaused()) {
			if (panel != null) {
				// Only the panel draws in offset coordinates; the soft keys draw afterwards in
				// screen coordinates.
				g.translate(Midlet.offsetX, Midlet.offsetY);
				panel.paint(g);
				g.translate(-Midlet.offsetX, -Midlet.offsetY);
			}

			// The host gets no left label, to match onKey, where a host key press does not
			// advance.
			UiUtils.drawSoftKeys(g,
					Midlet.isHost() ? null : Midlet.texts
							.get(TextKeys.language, "SOFT_BUTTON_NEXT"),
					Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_PAUSE"));
		}
	}

	public void onPointerPressed(int buttons) {
	}

	public void onPointerReleased(int buttons) {
	}

	public void onKey(int key) {
		if (key == Midlet.backKey) {
			Midlet.canvas.goBack();
		} else {
			// A host stays on this screen; only non-hosts start the timer by key.
			if (!Midlet.isHost()) {
				Midlet.getGame().setState(new RoundTimer(Midlet.getGame()));
			}

			if (Midlet.isConnected()) {
				Midlet.getInstance().getBluetoothLink().send(new StopEvent());
			}
		}
	}

	private final void buildMenu() {
		panel = new Menu(false);
		panel.setScrollable(true);
		panel.layout();
		fillMenu(panel);
	}

	private final void fillMenu(Menu m) {
		String text;

		// Game type 1 shows training. Otherwise serie index 0 is the qualifications, and index n
		// looks up the key "SERIE" + n; for example, 2 looks up "SERIE2".
		if (competition.config.gameType == 1) {
			text = Midlet.texts.get(TextKeys.language, "GAME_TYPE_TRAINING");
		} else {
			int seriesIndex = competition.getSerieIndex();

			if (0 == seriesIndex) {
				text = Midlet.texts.get(TextKeys.language, "QUALIFICATIONS");
			} else {
				text = Midlet.texts.get(TextKeys.language, "SERIE" + seriesIndex);
			}
		}

		m.addLine(text);

		// Each weather part ends in a formatted '+', and the same "+" goes to addLine as its
		// second argument.
		text = Midlet.texts.get(TextKeys.language, "WEATHER_SNOW")
				+ (Midlet.getGame().snow ? Midlet.texts.get(TextKeys.language,
						"SNOW_LEVEL_1") : Midlet.texts.get(TextKeys.language,
						"SNOW_LEVEL_0")) + Midlet.formats.format("+");

		text += Midlet.texts.get(TextKeys.language, "WEATHER_WIND")
				+ Midlet.formats.format(WindData.windSpeed + "M/S+");
		text += Midlet.texts.get(TextKeys.language, "WEATHER_TEMP")
				+ Midlet.formats.format(WindData.temperature + "C+");

		m.addLine(text, "+");
	}

}
