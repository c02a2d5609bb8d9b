/*
 * Tests jumping in two ways: a training jump driven by key presses from the main menu to its
 * result, and jumps driven frame by frame, which compare distances and check landing and points.
 * The jump helper pauses the game's own frame loop, then calls update with a fixed 0.05 step from
 * the test thread, so the take-off moment and balance come only from its arguments. RecordsTest
 * reuses it.
 */
package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class JumpTest {

	/**
	 * Runs the player's jump of a game type on a hill frame by frame (the frame loop held back):
	 * take-off at a share of the power, the balance kept or not, one fire press near the ground or
	 * none.
	 */
	static float jump(int mode, int hill, float share, boolean balance, boolean land) throws Exception {
		GameEngine game = Midlet.getGame();
		// The paused frame loop leaves this method as the only thing that advances the jump. The
		// game is resumed just before returning.
		game.setPaused(true);
		GameMode.current = mode;
		HillSelection.select(hill);
		game.competition.setup(mode);
		// Moves the round to the first competition jumper, so the jump below is that jumper's.
		game.round.index = game.round.order.indexOf(game.competition.jumpers.elementAt(0));
		Session.init();
		GameData.currentGame = new SavedGame("TEST", "TEST");
		JumpState state = new JumpState(game, 0, 0);
		game.setState(state);
		// This is the distance of the selected hill's position from the origin, in the same plane
		// as the jumper's x and y.
		float length = (float) Math.sqrt(HillSelection.position[0] * HillSelection.position[0]
				+ HillSelection.position[1] * HillSelection.position[1]);
		float[] at = new float[3];
		while (game.screen == null) {
			game.scene.getJumper().getPosition(at);
			// FIRE is sent once the jumper is within (1 - share) * length / 2 + 1.5 of the origin.
			// With share 1 that is 1.5. With share 0.8 and a length of 100 it is 11.5, an earlier
			// take-off. No update runs in a frame where FIRE is sent, and the loop ends once
			// take-off sets a screen.
			if (Math.sqrt(at[0] * at[0] + at[1] * at[1]) <= (1 - share) * length / 2 + 1.5f) {
				state.onKey(Device.FIRE);
			} else {
				state.update(0.05f);
			}
		}
		boolean pressed = false;
		// Runs until the jump state is left. Every frame, whatever screen is shown gets update, so
		// the flight and whatever follows it both advance.
		while (game.state == state) {
			GameScreen screen = game.screen;
			if (screen instanceof JumperFlight) {
				float angle = angle(screen);
				// With balance on, LEFT is held while the angle is positive and RIGHT otherwise,
				// each against the angle's sign. With balance off, both keys stay released.
				Midlet.setKeyState(Canvas.LEFT, balance && angle > 0);
				Midlet.setKeyState(Canvas.RIGHT, balance && angle <= 0);
				game.scene.getJumper().getPosition(at);
				// The landing press is sent once, in the first frame where the jumper is less than
				// 5 above the ground. With land false, no press is sent.
				if (land && !pressed && Hill.heightAboveGround(at[0], at[1]) < 5) {
					pressed = true;
					screen.onAction(Device.FIRE);
				}
			}
			screen.update(0.05f);
		}
		// Releases both keys so the next jump or test does not start with a held key.
		Midlet.setKeyState(Canvas.LEFT, false);
		Midlet.setKeyState(Canvas.RIGHT, false);
		game.setPaused(false);
		return JumpRound.distance;
	}

	static float angle(GameScreen flight) throws Exception {
		// Reads the private flight angle by reflection. SensorTest uses it too.
		Field f = JumperFlight.class.getDeclaredField("angle");
		f.setAccessible(true);
		return f.getFloat(flight);
	}

	@Test
	public void trainingJumpFromTheMainMenuToItsResult() throws Exception {
		Device.startToMenu(false, false);
		Device.press(Device.FIRE); // play
		Device.press(Device.FIRE); // training
		PlayerSelectMenu players = (PlayerSelectMenu) Device.screen();
		Device.press(Device.RIGHT);
		// The second jumper is locked, so FIRE leaves the player screen as it is.
		Device.press(Device.FIRE); // the second jumper is locked
		assertTrue(Device.screen() == players);
		Device.press(Device.LEFT);
		Device.press(Device.FIRE);
		HillSelection hills = (HillSelection) Device.screen();
		assertEquals(3, hills.getCount());
		Device.press(Device.DOWN);
		Device.press(Device.FIRE);
		// The second hill is now chosen, index 1. Each SOFT_LEFT below moves one game state on.
		assertTrue(Midlet.getGame().state instanceof CompetitionStartState);
		assertEquals(1, HillSelection.index);
		Device.press(Device.SOFT_LEFT);
		assertTrue(Midlet.getGame().state instanceof SerieStartState);
		Device.press(Device.SOFT_LEFT);
		assertTrue(Midlet.getGame().state instanceof RoundTimer);
		Device.press(Device.FIRE);
		assertTrue(Midlet.getGame().state instanceof JumpState);
		Device.takeOffAtTheEdge();
		assertTrue(Midlet.getGame().screen instanceof JumperFlight);
		Device.waitFor(new Device.Condition() {
			public boolean holds() {
				return Midlet.getGame().state instanceof ResultState;
			}
		});
		assertTrue(JumpRound.distance > 40);
		// The first jumper's competition points must equal the points of this one jump.
		assertEquals(JumpRound.points, ((Competition.Jumper) Midlet.getGame().competition.jumpers.elementAt(0)).points, 0.0f);
		Device.press(Device.SOFT_LEFT);
		assertTrue(Midlet.getGame().state instanceof SerieResultsGameState);
		Device.press(Device.SOFT_LEFT);
		assertTrue(Midlet.getGame().state instanceof FinalResultsState);
		Device.press(Device.SOFT_LEFT);
		assertTrue(Device.screen() instanceof MainMenu);
	}

	@Test
	public void distancesFollowTimingAndBalance() throws Exception {
		Device.startToMenu(false, false);
		// A full-power, balanced, landed jump on hill 4 is the reference. An earlier take-off
		// (share 0.8) must lose more than 20, and no balance more than 10.
		float best = jump(1, 4, 1, true, true);
		assertTrue(best > 100 && best < 140);
		assertTrue(jump(1, 4, 0.8f, true, true) < best - 20);
		assertTrue(jump(1, 4, 1, false, true) < best - 10);
	}

	@Test
	public void landingIsFoundWhereThePathMeetsTheSlope() throws Exception {
		Device.startToMenu(false, false);
		HillSelection.select(4);
		float[] pathX = new float[3];
		float[] pathY = new float[3];
		// The segment from (60, -30) to (58, -28) does not meet the slope, so the result is -1.
		// The second segment goes from -40 to -30 at x 60, while the ground there is -35, so it
		// does meet it. The crossing's x and y come back in pathX[0] and pathX[1].
		assertEquals(-1, Hill.findLanding(pathX, pathY, 60, -30, 58, -28));
		assertEquals(2, Hill.findLanding(pathX, pathY, 60, -40, 58, -30));
		assertTrue(pathX[0] > 58 && pathX[0] < 60);
		assertEquals(Hill.current.groundY(pathX[0]), pathX[1], 0.001f);
		assertEquals(-35.0f, Hill.current.groundY(60), 0.001f);
		assertEquals(69.0f, Hill.jumpDistance(60, -35), 0.0f);
	}

	@Test
	public void pointsRewardDistanceAndLanding() throws Exception {
		Device.startToMenu(false, false);
		GameEngine game = Midlet.getGame();
		HillSelection.select(4);
		game.competition.setup(2);
		// With setup(2) on hill 4, the distance part is 60 + (d - 120) * 1.8, clamped at 0 (see
		// the check at the end of the next test). So 130 gives 78, and 20 gives 0. The second
		// argument adds 57, 51 or 30 for 2, 1 or 0.
		JumpRound.recordJump(120, 2, 0);
		assertEquals(60 + 57, JumpRound.points, 0.0f);
		JumpRound.recordJump(130, 1, 0);
		assertEquals(60 + 18 + 51, JumpRound.points, 0.001f);
		JumpRound.recordJump(130, 0, 0);
		assertEquals(60 + 18 + 30, JumpRound.points, 0.001f);
		JumpRound.recordJump(20, 2, 0);
		assertEquals(57, JumpRound.points, 0.0f);
		// The current jumper's total adds all four jumps: 117 + 129 + 108 + 57.
		assertEquals(117 + 129 + 108 + 57, game.round.current().points, 0.01f);
	}

	@Test
	public void noLandingChoiceIsAFallOutsideTraining() throws Exception {
		Device.startToMenu(false, false);
		GameEngine game = Midlet.getGame();
		game.setPaused(true);
		GameMode.current = 2;
		HillSelection.select(4);
		game.competition.setup(2);
		game.round.index = game.round.order.size() - 1; // the player jumps last
		Session.init();
		GameData.currentGame = new SavedGame("TEST", "TEST");
		game.setState(new JumpState(game, 0, 0));
		// The flight starts directly, without an in-run. Forty updates of 0.05 make two seconds of
		// flight before the press.
		game.setScreen(new JumperFlight(game, 30, 0, 0, true));
		for (int i = 0; i < 40; i++) {
			game.screen.update(0.05f);
		}
		game.screen.onAction(Device.FIRE); // too high above the slope: no choice yet
		while (game.screen instanceof JumperFlight) {
			game.screen.update(0.05f);
		}
		// Once the distance part is removed, 30 is left. This is the same landing part that
		// recordJump gave for 0 in the test above.
		assertEquals(30.0f, JumpRound.points - Math.max(0, 60 + (JumpRound.distance - 120) * 1.8f), 0.1f);
	}
}
