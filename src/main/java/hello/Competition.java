package hello;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * The running competition: its jumpers and standings, its series and the jump order of each.
 */
public final class Competition {

	/** How the competition is run. */
	public static final class Config {
		public int gameType;
		/** Serie 0 is the qualification. */
		public int firstSerie = 1;
		public int lastSerie = 1;
		/** How many jumpers the qualification lets on; 0 lets all on. */
		public int qualifiers = 0;
	}

	/** A jumper's standing. */
	public static final class Jumper {
		public int id;
		public String name;
		/** Whether this device's player controls the jumper. */
		public boolean local;
		public float points;
		public float distance;

		Jumper(int id, String name, boolean local) {
			this.id = id;
			this.name = name;
			this.local = local;
		}
	}

	public Config config = null;
	/** The standings, best first. */
	public Vector jumpers = new Vector();
	private int serieIndex = 1;
	private boolean newSerie = false;

	/** Sets up the competition of a game type for the chosen jumper. */
	public void setup(int mode) {
		config = new Config();
		config.gameType = mode;
		jumpers.removeAllElements();
		int player = -(PlayerSelectMenu.selectedPlayer + 1);
		jumpers.addElement(new Jumper(player, Jumpers.nameOf(player), true));
		int computers = 0;
		if (mode == 2) {
			computers = 7;
			config.firstSerie = 0;
			config.lastSerie = 2;
			config.qualifiers = 6;
		} else if (mode == 3 || mode == 4) {
			computers = mode == 3 ? 5 : 4;
			config.lastSerie = 2;
		} else if (mode == 5) {
			// Both devices list the searching side's player last, so it jumps first.
			String name = Midlet.texts.get(TextKeys.language, "EDIT_PLAYERS_DEFAULT_PLAYER");
			jumpers.removeAllElements();
			jumpers.addElement(new Jumper(player, name + 2, !Globals.bluetoothClient));
			jumpers.addElement(new Jumper(player, name + 1, Globals.bluetoothClient));
			config.lastSerie = 2;
		}
		for (int i = 0; i < computers; i++) {
			jumpers.addElement(new Jumper(i, Jumpers.nameOf(i), false));
		}
		serieIndex = config.firstSerie;
		startSerie();
	}

	/** The jump order of a serie: the standings from the last place up; new weather. */
	private void startSerie() {
		JumpRound round = Midlet.getGame().round;
		round.order.removeAllElements();
		for (int i = jumpers.size() - 1; i >= 0; i--) {
			round.order.addElement(jumpers.elementAt(i));
		}
		round.index = 0;
		newSerie = true;
		WindData.serie = serieIndex;
		WindData.draw();
		if (config.gameType == 3) {
			saveChampionship();
		}
	}

	/** The championship's next hill: the next unlocked one, or -1 after the last. */
	private static int nextHill() {
		for (int i = HillSelection.index + 1; i < 18; i++) {
			if (BestResultsState.hillUnlocked[i]) {
				return i;
			}
		}
		return -1;
	}

	/** Goes on with the stored championship where it stopped: the serie starts anew. */
	public void resume(int mode) {
		startSerie();
	}

	/** Stores the championship: whether it may go on, its hill, its serie and its standings. */
	public void saveChampionship() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			out.writeBoolean(GameSession.continueAllowed);
			out.writeInt(HillSelection.index);
			out.writeInt(serieIndex);
			out.writeInt(jumpers.size());
			for (int i = 0; i < jumpers.size(); i++) {
				Jumper jumper = (Jumper) jumpers.elementAt(i);
				out.writeInt(jumper.id);
				out.writeFloat(jumper.points);
				out.writeFloat(jumper.distance);
			}
		} catch (IOException e) {
		}
		GameData.storeRecord("Championship", bytes.toByteArray());
	}

	/** Loads the stored championship into the game; false when there is none to go on with. */
	public static boolean loadChampionship() {
		DataInputStream in = GameData.readRecord("Championship");
		Competition competition = Midlet.getGame().competition;
		try {
			if (in == null || !(GameSession.continueAllowed = in.readBoolean())) {
				return false;
			}
			HillSelection.select(in.readInt());
			competition.config = new Config();
			competition.config.gameType = 3;
			competition.config.lastSerie = 2;
			competition.serieIndex = in.readInt();
			competition.jumpers.removeAllElements();
			for (int i = in.readInt(); i > 0; i--) {
				int id = in.readInt();
				Jumper jumper = new Jumper(id, Jumpers.nameOf(id), id < 0);
				jumper.points = in.readFloat();
				jumper.distance = in.readFloat();
				competition.jumpers.addElement(jumper);
				if (id < 0) {
					PlayerSelectMenu.selectedPlayer = -id - 1;
				}
			}
		} catch (IOException e) {
			return false;
		}
		return true;
	}

	/** The other device's jump is over (its round start arrived): the next jumper is in turn. */
	public void start() {
		Midlet.getGame().round.next();
	}

	/** Ends the last jumper's session, so the next jump starts one for the jumper in turn. */
	public void finishRound() {
		Session.active = false;
	}

	/** Goes on after a jump: to the next jumper, or to the next serie after the last. */
	public void nextRound() {
		JumpRound round = Midlet.getGame().round;
		newSerie = false;
		if (round.index < round.order.size()) {
			return;
		}
		if (serieIndex >= config.lastSerie) {
			if (config.gameType != 3 || nextHill() < 0) {
				return;
			}
			// The championship goes on to its next hill, the standings kept.
			HillSelection.select(nextHill());
			serieIndex = config.firstSerie - 1;
		}
		if (serieIndex == 0 && config.qualifiers > 0) {
			while (jumpers.size() > config.qualifiers) {
				jumpers.removeElementAt(jumpers.size() - 1);
			}
			for (int i = 0; i < jumpers.size(); i++) {
				((Jumper) jumpers.elementAt(i)).points = 0.0f;
			}
		}
		serieIndex++;
		startSerie();
	}

	/** Sorts the standings by points, best first. */
	public void sort() {
		for (int i = 1; i < jumpers.size(); i++) {
			Jumper jumper = (Jumper) jumpers.elementAt(i);
			int j = i;
			while (j > 0 && ((Jumper) jumpers.elementAt(j - 1)).points < jumper.points) {
				j--;
			}
			jumpers.removeElementAt(i);
			jumpers.insertElementAt(jumper, j);
		}
	}

	/** True while the jumper in turn is not this device's player: its part of the round is done. */
	public boolean isComplete() {
		return !JumpRound.isPlayerControlled();
	}

	public boolean hasResults() {
		return Midlet.getGame().round.index > 0 || serieIndex > config.firstSerie;
	}

	/** The number of series done. */
	public int getSerieCount() {
		return serieIndex - config.firstSerie;
	}

	/** The number of jumps done in the serie. */
	public int getSessionCount() {
		return Midlet.getGame().round.index;
	}

	public int getSerieIndex() {
		return serieIndex;
	}

	public float getBestDistance() {
		return BestResultsState.bestDistances[HillSelection.index];
	}

	public boolean isFinished() {
		JumpRound round = Midlet.getGame().round;
		return serieIndex >= config.lastSerie && round.index >= round.order.size()
				&& (config.gameType != 3 || nextHill() < 0);
	}

	public boolean isNewSerie() {
		return newSerie;
	}
}
