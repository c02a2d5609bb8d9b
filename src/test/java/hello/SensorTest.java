/*
 * Starts with the sensor enabled and sets the simulated x acceleration. Each 200 ms sleep gives
 * the sensor feeder, which hands values on every 50 ms, time to deliver. Frames are then run by
 * hand. At -300 the flight angle settles at 40, and at 300 at -40. The swing from 40 to -40 gets
 * 60 frames instead of 20.
 */
package hello;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SensorTest {

	@Test
	public void theSensorSteersTheBalance() throws Exception {
		Device.startToMenu(false, true);
		GameEngine game = Midlet.getGame();
		GameMode.current = 1;
		HillSelection.select(4);
		game.competition.setup(1);
		Session.init();
		GameData.currentGame = new SavedGame("TEST", "TEST");
		game.setPaused(true);
		game.setScreen(new JumperFlight(game, 30, 0, 0, true));
		javax.microedition.sensor.AccelerationSensor.x = -300;
		Thread.sleep(200);
		for (int i = 0; i < 20; i++) {
			game.screen.update(0.05f);
		}
		assertEquals(40.0f, JumpTest.angle(game.screen), 0.0f);
		javax.microedition.sensor.AccelerationSensor.x = 300;
		Thread.sleep(200);
		for (int i = 0; i < 60; i++) {
			game.screen.update(0.05f);
		}
		assertEquals(-40.0f, JumpTest.angle(game.screen), 0.0f);
	}
}
