/*
 * Plays a championship over three hills with every jump recorded at 100 m. It then checks that
 * leaving and reopening continues from the stored hill and standings, and that a finished
 * championship refuses continue. playHill drives the competition and round objects directly
 * instead of through keys.
 */
package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ChampionshipTest {

	/** Scores every jump at 100 m until the championship leaves its hill or ends. */
	static void playHill(Competition competition, JumpRound round) {
		int hill = HillSelection.index;
		// The loop ends when the championship moves to the next hill index or finishes.
		while (HillSelection.index == hill && !competition.isFinished()) {
			JumpRound.recordJump(100, 2, 0);
			round.next();
			if (!competition.isFinished()) {
				competition.nextRound();
			}
		}
	}

	static void openChampionships() throws Exception {
		Device.startToMenu(false, false);
		Device.press(Device.FIRE); // play
		Device.press(Device.DOWN);
		Device.press(Device.DOWN);
		Device.press(Device.FIRE);
		assertTrue(Device.screen() instanceof ChampionshipMenu);
	}

	@Test
	public void aChampionshipRunsOverTheHillsAndContinuesWhereItStopped() throws Exception {
		openChampionships();
		Device.press(Device.FIRE); // start
		assertEquals(3, Device.screen().getCount());
		Device.press(Device.SOFT_LEFT);
		Device.press(Device.FIRE); // the jumper
		GameEngine game = Midlet.getGame();
		assertTrue(game.state instanceof CompetitionStartState);
		assertEquals(3, game.competition.config.gameType);
		assertEquals(0, HillSelection.index);

		playHill(game.competition, game.round);
		assertEquals(1, HillSelection.index);
		assertEquals(1, game.competition.getSerieIndex());
		float points = ((Competition.Jumper) game.competition.jumpers.elementAt(0)).points;
		// Two jumps of 60 + 10 * 2 + 57 = 137 points each give 274.
		assertEquals(2 * (60 + 10 * 2 + 57), points, 0.01f);
		Device.press(Device.SOFT_RIGHT); // pause
		Device.press(Device.DOWN);
		Device.press(Device.FIRE); // leave

		// As after a restart: nothing of the championship is left but what was stored.
		game.competition.config = null;
		game.competition.jumpers.removeAllElements();
		HillSelection.select(0);
		openChampionships();
		Device.press(Device.DOWN);
		Device.press(Device.FIRE); // continue
		assertTrue(game.state instanceof CompetitionStartState);
		assertEquals(1, HillSelection.index);
		// All 6 jumpers must come back with the points they had before leaving.
		assertEquals(6, game.competition.jumpers.size());
		assertEquals(points, ((Competition.Jumper) game.competition.jumpers.elementAt(0)).points, 0.01f);

		playHill(game.competition, game.round);
		assertEquals(2, HillSelection.index);
		playHill(game.competition, game.round);
		assertTrue(game.competition.isFinished());
		// Showing the serie results after the last hill must clear the continue flag.
		game.setState(new SerieResultsGameState(0));
		assertFalse(GameSession.continueAllowed);
		game.setState(new FinalResultsState());

		game.setState(null);
		// The flag is set back to true so that the refusal below comes from the finished
		// championship itself, which clears the flag again and leaves no state.
		GameSession.continueAllowed = true;
		openChampionships();
		Device.press(Device.DOWN);
		Device.press(Device.FIRE); // continue is refused
		assertNull(game.state);
		assertFalse(GameSession.continueAllowed);
	}
}
