/*
 * Checks when jumps and competition results change stored progress. A best distance is stored only
 * for a landed jump outside training, and only a competition win unlocks the next hill and jumper.
 * After each change, a reset followed by a load shows that the change reached the record store.
 */
package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RecordsTest {

	@Test
	public void aLandedJumpBeyondTheBestIsStoredOutsideTraining() throws Exception {
		Device.startToMenu(false, false);
		// A best of 10 lets any landed jump beat it, so a distance not being stored comes from the
		// mode or the fall.
		BestResultsState.bestDistances[4] = 10;
		// Mode 1 is training: its jump leaves the best unchanged. Mode 2 with land false is a
		// fall, and leaves it unchanged too.
		JumpTest.jump(1, 4, 1, true, true);
		assertEquals(10, BestResultsState.bestDistances[4], 0);
		JumpTest.jump(2, 4, 1, true, false); // a fall
		assertEquals(10, BestResultsState.bestDistances[4], 0);
		float distance = JumpTest.jump(2, 4, 1, true, true);
		assertTrue(Midlet.getGame().state instanceof ResultState);
		assertEquals(distance, BestResultsState.bestDistances[4], 0);
		BestResultsState.resetBest();
		BestResultsState.loadBest();
		assertEquals(distance, BestResultsState.bestDistances[4], 0);
		// The holder's name comes from the selected player's index, passed as -(index + 1).
		assertEquals(Jumpers.nameOf(-(PlayerSelectMenu.selectedPlayer + 1)), BestResultsState.bestHolders[4]);
	}

	static void finish(int mode, boolean playerWins) {
		// Sets up a finished competition: the last jumper gets 100 points, and the first gets 200
		// (a win) or 50. The list is sorted before the final results state is shown.
		GameEngine game = Midlet.getGame();
		HillSelection.select(0);
		game.competition.setup(mode);
		((Competition.Jumper) game.competition.jumpers.lastElement()).points = 100;
		((Competition.Jumper) game.competition.jumpers.elementAt(0)).points = playerWins ? 200 : 50;
		game.competition.sort();
		Midlet.prepare();
		game.setState(new FinalResultsState());
	}

	@Test
	public void onlyACompetitionWinUnlocksTheNextHillAndJumper() throws Exception {
		Device.startToMenu(false, false);
		// A training win and a competition loss unlock nothing. Only the competition win unlocks
		// hill 3 and jumper 1, and not hill 4 or jumper 2.
		finish(1, true);
		finish(2, false);
		assertFalse(BestResultsState.hillUnlocked[3]);
		assertFalse(BestResultsState.jumperUnlocked[1]);
		finish(2, true);
		assertTrue(BestResultsState.hillUnlocked[3]);
		assertFalse(BestResultsState.hillUnlocked[4]);
		assertTrue(BestResultsState.jumperUnlocked[1]);
		BestResultsState.resetBest();
		BestResultsState.loadBest();
		assertTrue(BestResultsState.hillUnlocked[3]);
		assertTrue(BestResultsState.jumperUnlocked[1]);
		assertFalse(BestResultsState.jumperUnlocked[2]);

		// Leaves the final results for the main menu.
		Device.press(Device.SOFT_LEFT);
		Device.press(Device.FIRE); // play
		Device.press(Device.FIRE); // training
		Device.press(Device.RIGHT);
		Device.press(Device.FIRE); // the second jumper is unlocked now
		assertEquals(1, PlayerSelectMenu.selectedPlayer);
		// The hill list now has 4 entries, one more than the 3 seen in JumpTest.
		assertEquals(4, Device.screen().getCount());
	}
}
