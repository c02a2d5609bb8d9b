package hello;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Hill list showing the best result for each hill.
 */
public final class BestResultsState extends ListScreen {

	/** Hill unlock array. */
	public static boolean[] hillUnlocked = new boolean[18];

	/** Jumper unlock array. */
	public static boolean[] jumperUnlocked = new boolean[3];

	/** Best distances for each hill. */
	public static final float bestDistances[] = new float[18];

	/** Best holder names for each hill. */
	public static final String bestHolders[] = new String[18];

	/** Points to matching flags for the track. */
	public static final int[] hillIconIndices = { 10, 3, 13, 1, 8, 8, 16, 16,
			16, 6, 2, 8, 8, 8, 10, 10, 3, 3 };

	/**
	 * @param index The hill index to unlock. (0 based)
	 */
	public static final void unlockHill(int index) {
		hillUnlocked[index] = true;
	}

	/**
	 * Unlocks the next jumper.
	 */
	public static final void unlockJumper() {
		if (!jumperUnlocked[1]) {
			jumperUnlocked[1] = true;
		} else {
			jumperUnlocked[2] = true;
		}
	}

	/**
	 * Saves a hill's best result.
	 * 
	 * @param currentHill The hill index to save results for (0 based).
	 * @param distance The distance compared with the stored best.
	 * @param player The new holders name.
	 * @return true if updated.
	 */
	public static final boolean updateBest(int currentHill,
			float distance, String player) {
		if (bestDistances[currentHill] < distance) {
			bestDistances[currentHill] = distance;
			bestHolders[currentHill] = player;
			return true;
		}

		return false;
	}

	/**
	 * Resets all hills, unlocks and holders.
	 */
	public static final void resetBest() {

		for (int i = 0; i < 18; i++) {
			bestHolders[i] = Midlet.formats.format(HillNames.holderNames[i % 7]);
			bestDistances[i] = HillData.defaultDistances[i];
		}

		for (int i = 0; i < 18; i++) {
			hillUnlocked[i] = (i < 3); //default to first 3
		}

		for (int i = 0; i < 3; i++) {
			jumperUnlocked[i] = (i < 1); //default to first 1
		}
	}

	/**
	 * Loads hill holders and distances.
	 */
	public static final void loadBest() {
		RecordStore store = null;

		try {
			store = RecordStore.openRecordStore("BestResults", true);

			if (store != null) {
				if (store.getNumRecords() != 0) {
					DataInputStream in = null;
					ByteArrayInputStream byteStream = new ByteArrayInputStream(
							store.getRecord(1));
					in = new DataInputStream(byteStream);

					readUnlocks(in);
					readBest(in);
				}
			}
		} catch (final RecordStoreException e) {
		} catch (final IOException e) {
		} finally {
			GameData.closeStore(store);
		}

		for (int i = 0; i < 18; i++) {
			if (bestHolders[i] == null) {
				bestHolders[i] = Midlet.texts.get(TextKeys.language,
						"BEST_RESULTS_NOT_SET");
			}
		}
	}

	/**
	 * Serializes the best distances, each paired with the passed holder.
	 */
	public final String serialize(String holder) {
		StringBuffer buffer = new StringBuffer();

		for (int i = 0; i < 18; i++) {
			if (bestHolders[i] != null) {
				buffer.append(holder);
				buffer.append('$');
				buffer.append("" + bestDistances[i]);
				buffer.append('$');
			}
		}

		return buffer.toString();
	}

	/**
	 * @param in The input stream to read from.
	 */
	public static final void readBest(DataInputStream in) {
		try {
			for (int i = 0; i < 18; i++) {
				bestDistances[i] = in.readFloat();
				bestHolders[i] = in.readUTF();
			}
		} catch (final IOException e) {
			System.out.println(e);
			e.printStackTrace();
		}
	}

	/**
	 * Saves the holders and high scores.
	 */
	public static final void saveBest() {
		RecordStore store = null;

		try {
			store = RecordStore.openRecordStore("BestResults", true);
		} catch (final RecordStoreException e) {
			System.out.println(e);
			e.printStackTrace();
		}

		if (store != null) {
			ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(byteStream);

			try {
				writeUnlocks(out);

				for (int i = 0; i < 18; i++) {
					out.writeFloat(bestDistances[i]);
					if (bestHolders[i] != null) {
						out.writeUTF(bestHolders[i]);
					} else {
						out.writeUTF(Midlet.texts.get(TextKeys.language,
								"BEST_RESULTS_NOT_SET"));
					}
				}
			} catch (final IOException e) {
				System.out.println(e);
				e.printStackTrace();
			}

			byte buffer[] = byteStream.toByteArray();

			try {
				if (store.getNumRecords() != 0) {
					store.setRecord(1, buffer, 0, buffer.length);
				} else {
					store.addRecord(buffer, 0, buffer.length);
				}
			} catch (final RecordStoreException e) {
				System.out.println(e);
				e.printStackTrace();
			} finally {
				GameData.closeStore(store);
			}
		}
	}

	/**
	 * @param input The input stream to read from.
	 * @throws IOException To capture exceptions.
	 */
	private final static void readUnlocks(DataInputStream input)
			throws IOException {
		for (int g = 0; g < 18; g++) {
			hillUnlocked[g] = input.readBoolean();
		}
		for (int g = 0; g < 3; g++) {
			jumperUnlocked[g] = input.readBoolean();
		}
	}

	/**
	 * @param out The output stream to write to.
	 * @throws IOException To capture exceptions.
	 */
	private final static void writeUnlocks(DataOutputStream out)
			throws IOException {
		for (int g = 0; g < 18; g++) {
			out.writeBoolean(hillUnlocked[g]);
		}
		for (int g = 0; g < 3; g++) {
			out.writeBoolean(jumperUnlocked[g]);
		}
	}

	public BestResultsState() {
		wrapAround = true;
		items = new Vector();
		items.addElement(new WeightedOption(.10F, 1));
		items.addElement(new WeightedOption(.70F, 4));
		items.addElement(new WeightedOption(.20F, 1));

		addHillItems();
		setScrollable(true);

		this.setTitle(Midlet.texts.get(TextKeys.language,
				"ID_WND_HEADER_SELECTHILL"));
		setSoftKeys(Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_SELECT"),
				Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_BACK"));
	}

	/**
	 * @param id The id text of the item.
	 * @param value The text of the item.
	 * @param img The image to show.
	 * @param visible If the text should be shown.
	 */
	private final void addOption(String id, String value, Image img,
			boolean visible) {
		final TextItem keyItem = new TextItem(id);
		keyItem.setVisible(visible);

		addItem(keyItem, 0);

		final TextItem valueItem = new TextItem(value);
		valueItem.setVisible(visible);
		addItem(valueItem, 1);

		final ImageItem imgItem = new ImageItem(img, true);
		imgItem.setVisible(visible);
		this.addItem(imgItem, 2);
	}

	/**
	 * Adds menu options for the hill options.
	 */
	private final void addHillItems() {
		for (int i = 0; i < 18; i++) {
			String key = Midlet.formats.format((i + 1) + ".");

			addOption(key, Midlet.formats.format(HillNames.hillNames[i]),
					GameCanvas.flagImages[hillIconIndices[i]], true);
		}
	}

	/**
	 * @see ListScreen#refreshButtons()
	 */
	protected void refreshButtons() {
		setSoftKeys(Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_SELECT"),
				Midlet.texts.get(TextKeys.language, "SOFT_BUTTON_BACK"));
	}

	public void onMove(int dx, int dy) {

	}

	public void showResult(int index) {
		String currentDistance = " ... ";

		if (bestDistances[selected] > 0) {
			currentDistance = "" + bestDistances[selected];
		}

		String text = Midlet.texts.get(TextKeys.language, "BEST_RESULTS_HOLDER")
				+ bestHolders[selected] + Midlet.formats.format("+")
				+ Midlet.texts.get(TextKeys.language, "BEST_RESULTS_DISTANCE")
				+ Midlet.formats.format(currentDistance + "+");

		Menu menu = new Menu(false, this);
		menu.setSoftKeys("", Midlet.texts.get(TextKeys.language,
				"SOFT_BUTTON_BACK"));
		menu.addLine(Midlet.texts.get(TextKeys.language,
				"ID_WND_HEADER_BESTRESULT"));
		menu.setScrollable(true);
		menu.layout();
		menu.addLine(text, "+");

		Midlet.getInstance().getScreenManager().show(menu);
	}

	/**
	 * @see ListScreen#onRightSoftKey()
	 */
	protected void onRightSoftKey() {
		Midlet.getInstance().getScreenManager().show(new MainMenu());
	}

	/**
	 * @see ListScreen#onLeftSoftKey()
	 */
	protected void onLeftSoftKey() {
		showResult(selected);
	}

}
