package hello;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Contains series details, events from a game, hill id and player name for later
 * viewing.
 */
public final class SavedGame {

	public int hillIndex;

	public int player;

	/** Whether snow present (default false). */
	public boolean snow;

	public WindData wind = new WindData();

	public String name;

	/** Identifier built from player name, hill name and a counter. */
	public String id;

	/** Vector of JumpEvents. */
	public Vector jumps = new Vector();

	/**
	 * Empty Constructor for create a new saved game object.
	 */
	private SavedGame() {
	}

	/**
	 * Constructor for create a new saved game object.
	 * 
	 * @param name The name of the player.
	 * @param id The id generated for the game.
	 */
	public SavedGame(String name, String id) {
		this.name = name;
		this.id = id;
	}

	/**
	 * @param out The DataOutputStream to write to.
	 * @throws IOException To capture exceptions.
	 */
	public final void write(DataOutputStream out) throws IOException {
		out.writeBoolean(snow);
		out.writeInt(this.player);
		out.writeUTF(this.name);
		out.writeUTF(this.id);
		out.writeInt(this.hillIndex);
		out.writeInt(jumps.size());

		for (int i = 0; i < jumps.size(); i++) {
			JumpEvent evt = (JumpEvent) jumps.elementAt(i);
			evt.write(out);
		}

		wind.write(out);
	}

	/**
	 * @param inputStream The stream to read the game information from.
	 * @throws IOException To capture exceptions.
	 */
	public final static SavedGame read(DataInputStream inputStream) throws IOException {
		SavedGame savedGame = new SavedGame();
		savedGame.snow = inputStream.readBoolean();
		savedGame.player = inputStream.readInt();
		savedGame.name = inputStream.readUTF();
		savedGame.id = inputStream.readUTF();
		savedGame.hillIndex = inputStream.readInt();

		int jumps = inputStream.readInt();

		for (int i = 0; i < jumps; i++) {
			JumpEvent evt = new JumpEvent();
			evt.read(inputStream);
			savedGame.jumps.addElement(evt);
		}

		savedGame.wind = new WindData();
		savedGame.wind.read(inputStream);

		return savedGame;
	}
}
