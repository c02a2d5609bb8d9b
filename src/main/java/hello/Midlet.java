package hello;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.sensor.SensorManager;

/**
 * The MIDlet: starts the splash, the setup questions and the menus, and holds what the screens
 * share.
 */
public final class Midlet extends MIDlet {

	private static Midlet instance = null;
	private static GameEngine game = null;

	public static Texts texts = null;
	public static Formats formats = new Formats();
	public static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	public static GameCanvas canvas = null;
	public static PauseMenu pauseMenu = null;

	public static int screenWidth, screenHeight, viewWidth, viewHeight;
	public static int offsetX = 0, offsetY = 0;

	public static final int leftSoftKey = -6;
	public static final int rightSoftKey = -7;
	/** The PAUSE / back key: the right soft key. */
	public static final int backKey = -7;

	/** Whether the device has an acceleration sensor. */
	public static boolean accelerometer = false;
	/** True once the setup questions were answered and stored. */
	public static boolean skipSetup = false;

	private static boolean leftHeld, rightHeld;

	private final ScreenManager screenManager = new ScreenManager();
	private BluetoothLink bluetoothLink = null;
	public GameView[] gameViews = null;
	private Player music = null;

	public static Midlet getInstance() {
		return instance;
	}

	public static GameEngine getGame() {
		return game;
	}

	protected void startApp() {
		if (instance != null) {
			return;
		}
		instance = this;
		texts = new Texts("/texts.txt");
		accelerometer = SensorManager.findSensors("acceleration", "user").length > 0;
		BestResultsState.resetBest();
		BestResultsState.loadBest();
		GameData.loadGames();
		loadSettings();
		game = new GameEngine();
		Display.getDisplay(this).setCurrent(new SplashScreen2());
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		disconnect();
		if (GameCanvas.getInstance() != null) {
			GameCanvas.destroy();
		}
	}

	/** Asks the setup questions: the sound first, then the sensor. */
	public void startSetup() {
		Display.getDisplay(this).setCurrent(new SplashScreen(texts.get(TextKeys.language, "GAME_TITLE"),
				texts.get(TextKeys.language, "SPLASH_ENABLESOUND"), 0, "/sound.png", this));
	}

	/** Creates the game canvas and its frame loop and shows the main menu. */
	public void startMenu() {
		if (!skipSetup) {
			skipSetup = true;
			saveSettings();
		}
		GameCanvas.create();
		canvas = GameCanvas.getInstance();
		GameCanvas.loadImages();
		if (SensorPromptScreen.accelerometerEnabled) {
			new SensorReader().start();
		}
		pauseMenu = new PauseMenu();
		screenManager.show(new MainMenu());
		Display.getDisplay(this).setCurrent(canvas);
		canvas.startLoop();
	}

	public void exit() {
		destroyApp(true);
		notifyDestroyed();
	}

	public ScreenManager getScreenManager() {
		return screenManager;
	}

	/** Called by the canvas once its size is known. */
	public void onCanvasReady() {
		CameraController.createCamera();
	}

	/**
	 * Goes on from the player choice (or the Bluetooth connection) to the hill list; a new
	 * championship starts on its first hill.
	 */
	public void proceed() {
		if (GameMode.current == 3) {
			game.setState(new CompetitionStartState(3));
		} else {
			screenManager.show(new HillSelection());
		}
	}

	/** Continues the stored championship. */
	public void continueChampionship() {
		if (!GameSession.continueAllowed || !Competition.loadChampionship()) {
			return;
		}
		GameMode.current = 3;
		game.setState(new CompetitionStartState(3));
	}

	public EventQueue getEventQueue() {
		return game.view.queue();
	}

	public BluetoothLink getBluetoothLink() {
		return bluetoothLink;
	}

	/** Sets the link to the other device; the one it replaces is stopped. */
	public void setBluetoothLink(BluetoothLink link) {
		if (bluetoothLink != null && bluetoothLink != link) {
			bluetoothLink.stop();
		}
		bluetoothLink = link;
	}

	/** The jumper has taken off: the waiting music ends. */
	public void onJumpStarted() {
		disconnect();
	}

	public void playMusic(String path) {
		if (!isSoundEnabled() || music != null) {
			return;
		}
		try {
			InputStream in = getClass().getResourceAsStream(path);
			music = Manager.createPlayer(in, "audio/mpeg");
			music.start();
		} catch (Exception e) {
			music = null;
		}
	}

	/** Stops the music player. */
	public void disconnect() {
		if (music != null) {
			try {
				music.close();
			} catch (Exception e) {
			}
			music = null;
		}
	}

	/** Records the held state of a game action. */
	public static void setKeyState(int gameAction, boolean pressed) {
		if (gameAction == Canvas.LEFT) {
			leftHeld = pressed;
		} else if (gameAction == Canvas.RIGHT) {
			rightHeld = pressed;
		}
	}

	public static boolean isLeftHeld() {
		return leftHeld;
	}

	public static boolean isRightHeld() {
		return rightHeld;
	}

	/** The side that advertised the game and follows the other's StopEvents. */
	public static boolean isHost() {
		return isConnected() && !Globals.bluetoothClient;
	}

	public static boolean isConnected() {
		return instance.bluetoothLink != null && instance.bluetoothLink.isConnected();
	}

	public static boolean isDemoMode() {
		return "true".equals(instance.getAppProperty("Demo"));
	}

	public static boolean isSoundEnabled() {
		return TextKeys.soundEnabled;
	}

	/** Closes the menu screen so the game state shows. */
	public static void prepare() {
		instance.screenManager.show(null);
	}

	/** Deletes every record store of the game. */
	public static void clearRecords() throws Exception {
		String[] names = RecordStore.listRecordStores();
		for (int i = 0; names != null && i < names.length; i++) {
			RecordStore.deleteRecordStore(names[i]);
		}
	}

	private static void loadSettings() {
		try {
			DataInputStream in = GameData.readRecord("Settings");
			if (in != null) {
				TextKeys.soundEnabled = in.readBoolean();
				SensorPromptScreen.accelerometerEnabled = in.readBoolean() && accelerometer;
				skipSetup = true;
			}
		} catch (IOException e) {
		}
	}

	private static void saveSettings() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			out.writeBoolean(TextKeys.soundEnabled);
			out.writeBoolean(SensorPromptScreen.accelerometerEnabled);
		} catch (IOException e) {
		}
		GameData.storeRecord("Settings", bytes.toByteArray());
	}
}
