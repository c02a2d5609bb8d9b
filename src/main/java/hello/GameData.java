package hello;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

/**
 * Texts of the prompts, the jump being recorded, the saved games and the ready players.
 */
public final class GameData {

	public static String title = null;
	public static String text = null;
	public static String savedTitle = null;
	public static String savedText = null;

	/** The player's jump being recorded. */
	public static SavedGame currentGame = null;
	/** Every stored jump (SavedGame). */
	public static Vector savedGames = new Vector();
	/** Players of a Bluetooth game who are ready for the next round. */
	public static int readyPlayers = 0;

	/**
	 * Adds the recorded jump to the saved games and stores them.
	 */
	public static void saveCurrentGame() {
		if (currentGame == null) {
			return;
		}
		currentGame.wind = WindData.copy();
		savedGames.addElement(currentGame);
		currentGame = null;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			out.writeInt(savedGames.size());
			for (int i = 0; i < savedGames.size(); i++) {
				((SavedGame) savedGames.elementAt(i)).write(out);
			}
		} catch (IOException e) {
		}
		storeRecord("SavedGames", bytes.toByteArray());
	}

	public static void loadGames() {
		savedGames.removeAllElements();
		try {
			DataInputStream in = readRecord("SavedGames");
			for (int i = in == null ? 0 : in.readInt(); i > 0; i--) {
				savedGames.addElement(SavedGame.read(in));
			}
		} catch (IOException e) {
		}
	}

	/**
	 * Returns the first record of a record store, or null when it has none.
	 */
	public static DataInputStream readRecord(String name) {
		try {
			RecordStore store = RecordStore.openRecordStore(name, true);
			byte[] data = store.getNumRecords() > 0 ? store.getRecord(1) : null;
			store.closeRecordStore();
			return data == null ? null : new DataInputStream(new ByteArrayInputStream(data));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Writes the first record of a record store.
	 */
	public static void storeRecord(String name, byte[] data) {
		RecordStore store = null;
		try {
			store = RecordStore.openRecordStore(name, true);
			if (store.getNumRecords() > 0) {
				store.setRecord(1, data, 0, data.length);
			} else {
				store.addRecord(data, 0, data.length);
			}
		} catch (Exception e) {
		} finally {
			closeStore(store);
		}
	}

	/**
	 * Closes a store that was opened, whether or not its reading or writing failed.
	 */
	static void closeStore(RecordStore store) {
		try {
			if (store != null) {
				store.closeRecordStore();
			}
		} catch (Exception e) {
		}
	}
}
