/*
 * Records a played training jump and checks what is saved: one game, with its name, hill, events
 * and id. It then reloads the saved games from their record store and watches the replay from the
 * replay index until the jumper stops on the last recorded event. A second test writes a saved
 * game with wind data to a byte stream and reads it back.
 */
package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Test;

public class ReplayTest {

	static void openReplays() throws Exception {
		Device.startToMenu(false, false);
		Device.press(Device.FIRE); // play
		Device.press(Device.UP);
		Device.press(Device.FIRE); // replays
		assertTrue(Device.screen() instanceof ReplayIndex);
	}

	@Test
	public void aPlayedJumpIsRecordedStoredListedAndWatched() throws Exception {
		openReplays();
		// With nothing recorded, the only row is the no-replays text, and FIRE does not leave the
		// index.
		assertEquals(Midlet.texts.get(0, "ID_NO_REPLAYS"), MenuTest.text(Device.screen(), 0));
		Device.press(Device.FIRE); // nothing to watch
		assertTrue(Device.screen() instanceof ReplayIndex);

		// Goes back to the play menu, then picks training, the player, and the third hill (two
		// DOWN presses).
		Device.press(Device.SOFT_RIGHT);
		Device.press(Device.FIRE); // training
		Device.press(Device.FIRE);
		Device.press(Device.DOWN);
		Device.press(Device.DOWN);
		Device.press(Device.FIRE); // the third hill
		final GameEngine game = Midlet.getGame();
		// Three SOFT_LEFT presses move through the start states into the jump.
		Device.press(Device.SOFT_LEFT);
		Device.press(Device.SOFT_LEFT);
		Device.press(Device.SOFT_LEFT);
		Device.playToFinalResults();
		assertEquals(1, GameData.savedGames.size());
		SavedGame saved = (SavedGame) GameData.savedGames.elementAt(0);
		assertEquals(Jumpers.nameOf(-1), saved.name);
		assertEquals(2, saved.hillIndex);
		// A single jump must record more than 50 events.
		assertTrue(saved.jumps.size() > 50);
		assertTrue(saved.id.startsWith("T. N-HARR-"));

		// As after a restart: the saved games are read back from their record store.
		GameData.savedGames.removeAllElements();
		GameData.loadGames();
		assertEquals(1, GameData.savedGames.size());
		saved = (SavedGame) GameData.savedGames.elementAt(0);
		final JumpEvent last = (JumpEvent) saved.jumps.lastElement();

		Device.press(Device.SOFT_LEFT);
		// Hill 0 is selected here so that seeing index 2 after starting the replay shows the
		// replay restored its own hill.
		HillSelection.select(0);
		openReplays();
		assertEquals(saved.id, MenuTest.text(Device.screen(), 0));
		Device.press(Device.FIRE);
		assertTrue(game.state instanceof CompetitionStartState);
		assertEquals(2, HillSelection.index);
		Device.press(Device.SOFT_LEFT);
		assertTrue(game.state instanceof ReplayState);
		assertTrue(game.round.isReplay());
		// The replay ends on its own, back on the index.
		Device.waitFor(new Device.Condition() {
			public boolean holds() {
				return Device.screen() instanceof ReplayIndex;
			}
		});
		float[] at = new float[3];
		game.scene.getJumper().getPosition(at);
		// After the replay, the jumper stands where the last event puts it: its id and x fields as
		// the first two coordinates.
		assertEquals(last.id, at[0], 0);
		assertEquals(last.x, at[1], 0);
		// Watching adds no saved game, and the round is no longer marked as a replay.
		assertEquals(1, GameData.savedGames.size());
		assertTrue(!game.round.isReplay());
	}

	@Test
	public void aSavedGameReadBackEqualsWhatWasWritten() throws Exception {
		Device.startToMenu(false, false);
		SavedGame game = new SavedGame("NAME", "NAME-HILL-1");
		game.hillIndex = 7;
		game.player = 2;
		game.snow = true;
		game.jumps.addElement(new JumpEvent(1.5f, -2.5f, 3.0f, -4.0f, 6));
		WindData.windSpeed = 2.5f;
		WindData.temperature = -7;
		WindData.gusts[3] = 1.25f;
		// The saved game keeps a copy of the global wind values.
		game.wind = WindData.copy();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		game.write(new DataOutputStream(bytes));
		// Clearing the globals before reading shows that read puts the stored wind values back
		// into WindData.
		WindData.windSpeed = 0;
		WindData.temperature = 0;
		WindData.gusts[3] = 0;
		SavedGame read = SavedGame.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		assertEquals("NAME", read.name);
		assertEquals("NAME-HILL-1", read.id);
		assertEquals(7, read.hillIndex);
		assertEquals(2, read.player);
		assertTrue(read.snow);
		JumpEvent event = (JumpEvent) read.jumps.elementAt(0);
		assertEquals(1.5f, event.id, 0);
		assertEquals(-2.5f, event.x, 0);
		assertEquals(3.0f, event.y, 0);
		assertEquals(-4.0f, event.z, 0);
		assertEquals(6, event.kind);
		assertEquals(2.5f, WindData.windSpeed, 0);
		assertEquals(-7, WindData.temperature);
		assertEquals(1.25f, WindData.gusts[3], 0);
	}
}
