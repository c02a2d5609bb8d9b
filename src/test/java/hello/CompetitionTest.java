/*
 * Drives game types from the main menu with simulated keys. The tests check a competition through
 * qualification and two series, points added with one decimal, an arcade game of two series of
 * five, and a pause that freezes the countdown. choose presses DOWN gameType - 1 times, so type 1
 * is the first entry of the play menu.
 */
package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CompetitionTest {

	static void choose(int gameType) throws Exception {
		Device.startToMenu(false, false);
		Device.press(Device.FIRE); // play
		for (int i = 1; i < gameType; i++) {
			Device.press(Device.DOWN);
		}
		Device.press(Device.FIRE);
	}

	@Test
	public void competitionRunsQualificationAndTwoSeriesToFinalResults() throws Exception {
		choose(2);
		Device.press(Device.FIRE); // the first jumper
		Device.press(Device.FIRE); // the first hill
		GameEngine game = Midlet.getGame();
		// Qualification starts with 8 jumpers; by the final results 6 remain, and the loop below
		// checks that they are sorted by points from high to low.
		assertEquals(8, game.competition.jumpers.size());
		Device.press(Device.SOFT_LEFT);
		assertEquals(0, game.competition.getSerieIndex());
		assertTrue(game.state instanceof SerieStartState);
		Device.press(Device.SOFT_LEFT); // countdown of the first computer jumper
		assertFalse(JumpRound.isPlayerControlled());
		Device.press(Device.SOFT_LEFT); // the in-run
		// NEXT during the in-run ends the computer jump at once, so the state is already the
		// result.
		Device.press(Device.SOFT_LEFT); // NEXT: the jump runs to its result at once
		assertTrue(game.state instanceof ResultState);
		assertTrue(JumpRound.distance > 0);
		Device.playToFinalResults();
		assertEquals(2, game.competition.getSerieIndex());
		assertEquals(6, game.competition.jumpers.size());
		for (int i = 1; i < 6; i++) {
			assertTrue(((Competition.Jumper) game.competition.jumpers.elementAt(i - 1)).points
					>= ((Competition.Jumper) game.competition.jumpers.elementAt(i)).points);
		}
		Device.press(Device.SOFT_LEFT);
		assertTrue(Device.screen() instanceof MainMenu);
	}

	@Test
	public void addedUpPointsKeepOneDecimal() throws Exception {
		choose(2);
		Device.press(Device.FIRE);
		Device.press(Device.DOWN);
		Device.press(Device.DOWN);
		Device.press(Device.FIRE); // HARRACHOV: critical point 100
		Competition.Jumper jumper = Midlet.getGame().round.current();
		// On the hill with critical point 100, the two jumps give 108.9 and 108.3, and 108.9 +
		// 108.3 = 217.2; the distance shown is the last one, 95.5.
		JumpRound.recordJump(95.5f, 2, 0.0f); // 108.9
		JumpRound.recordJump(95.5f, 2, -0.6f); // 108.3
		assertEquals("95.5 217.2", jumper.distance + " " + jumper.points);
	}

	@Test
	public void arcadeHasTwoSeriesOfFive() throws Exception {
		choose(4);
		Device.press(Device.FIRE);
		Device.press(Device.FIRE);
		GameEngine game = Midlet.getGame();
		assertEquals(5, game.competition.jumpers.size());
		Device.press(Device.SOFT_LEFT);
		assertEquals(1, game.competition.getSerieIndex());
		Device.playToFinalResults();
		assertEquals(2, game.competition.getSerieIndex());
		// After the final results the round index stands at 5, one past the last of the five
		// jumpers.
		assertEquals(5, game.round.index);
	}

	@Test
	public void pauseStopsTheGameUntilContinueOrLeave() throws Exception {
		choose(1);
		Device.press(Device.FIRE);
		Device.press(Device.FIRE);
		Device.press(Device.SOFT_LEFT);
		Device.press(Device.SOFT_LEFT);
		GameEngine game = Midlet.getGame();
		GameState countdown = game.state;
		Device.press(Device.SOFT_RIGHT);
		assertTrue(game.isPaused());
		assertTrue(Device.screen() == Midlet.pauseMenu);
		// While paused, the time left must be the same after 300 ms; after continue it must fall.
		float left = timeLeft(countdown);
		Thread.sleep(300);
		assertEquals(left, timeLeft(countdown), 0);
		Device.press(Device.FIRE); // continue
		assertFalse(game.isPaused());
		assertTrue(Device.screen() == null && game.state == countdown);
		Thread.sleep(300);
		assertTrue(timeLeft(countdown) < left);
		Device.press(Device.SOFT_RIGHT);
		Device.press(Device.DOWN);
		Device.press(Device.FIRE); // leave
		// Leaving from the pause menu clears the game state and shows the main menu.
		assertTrue(game.state == null && Device.screen() instanceof MainMenu);
	}

	static float timeLeft(GameState countdown) throws Exception {
		// Reads the private timeLeft field of RoundTimer through reflection, so the countdown
		// state passed in must be a RoundTimer.
		java.lang.reflect.Field f = RoundTimer.class.getDeclaredField("timeLeft");
		f.setAccessible(true);
		return f.getFloat(countdown);
	}
}
