package hello;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DemoTest {

	@Test
	public void aDemoCompetitionGoesOnByItsEventsToTheFinalResults() throws Exception {
		Device.start("--propertiesjad demo.jad hello.Midlet");
		Device.startToMenu(true, false);
		assertTrue(Midlet.isDemoMode());
		Device.press(Device.FIRE); // play
		for (int i = 0; i < 3; i++) {
			Device.press(Device.DOWN);
		}
		Device.press(Device.FIRE); // arcade
		Device.press(Device.FIRE);
		Device.press(Device.FIRE);
		final GameEngine game = Midlet.getGame();
		Device.press(Device.SOFT_LEFT);
		Device.press(Device.SOFT_LEFT);
		Device.press(Device.SOFT_LEFT);
		Device.press(Device.SOFT_LEFT);
		Device.press(Device.SOFT_LEFT);
		assertTrue(game.state instanceof SerieResultsGameState);
		game.setPaused(true);
		Device.press(Device.SOFT_LEFT); // NEXT is not obeyed before the end
		assertTrue(game.state instanceof SerieResultsGameState);
		game.setPaused(false);
		Device.waitFor(new Device.Condition() {
			public boolean holds() {
				return game.state instanceof SerieStartState;
			}
		});
		Device.playToFinalResults();
		assertTrue(game.state instanceof FinalResultsState);
	}
}
