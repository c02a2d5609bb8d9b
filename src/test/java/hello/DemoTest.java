package hello;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DemoTest {

	/**
	 * The demo version, with the sound on: a competition stops at its first serie results, from
	 * where only the pause menu leads out; a training jump goes on to its final results.
	 */
	@Test
	public void aDemoCompetitionStopsAtItsFirstSerieResultsAndTrainingEnds() throws Exception {
		Device.start("--propertiesjad demo.jad hello.Midlet");
		Device.startToMenu(true, false);
		assertTrue(Midlet.isDemoMode());
		Device.press(Device.FIRE); // play
		Device.press(Device.DOWN);
		Device.press(Device.FIRE); // competition
		Device.press(Device.FIRE);
		Device.press(Device.FIRE);
		GameEngine game = Midlet.getGame();
		for (int i = 0; i < 5; i++) {
			Device.press(Device.SOFT_LEFT); // up to the computer jumper's result, then on
		}
		GameState results = game.state;
		assertTrue(results instanceof SerieResultsGameState);
		Device.press(Device.SOFT_LEFT);
		Device.press(Device.FIRE);
		Device.press(Device.SOFT_LEFT);
		Thread.sleep(500);
		assertTrue(game.state == results);
		Device.press(Device.SOFT_RIGHT); // pause
		Device.press(Device.DOWN);
		Device.press(Device.FIRE); // main menu
		assertTrue(Device.screen() instanceof MainMenu);

		Device.press(Device.FIRE); // play
		Device.press(Device.FIRE); // training
		Device.press(Device.FIRE);
		Device.press(Device.FIRE);
		Device.playToFinalResults();
		assertTrue(game.state instanceof FinalResultsState);
	}
}
