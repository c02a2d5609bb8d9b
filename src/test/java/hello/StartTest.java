/*
 * Follows a first start: the second splash screen, then the sound and sensor prompts, each
 * answered yes with SOFT_LEFT, then the main menu. It then checks that both answers are stored and
 * that acceleration reaches the game.
 */
package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import javax.microedition.sensor.AccelerationSensor;

import org.junit.Test;

public class StartTest {

	@Test
	public void splashThenSetupQuestionsThenMainMenu() throws Exception {
		Device.start();
		Device.waitFor(new Device.Condition() {
			public boolean holds() {
				return Device.current() instanceof SplashScreen2;
			}
		});
		Device.waitFor(new Device.Condition() {
			public boolean holds() {
				return Device.current() instanceof SplashScreen;
			}
		});
		Device.press(Device.SOFT_LEFT);
		assertTrue(TextKeys.soundEnabled);
		assertTrue(Device.current() instanceof SensorPromptScreen);
		Device.press(Device.SOFT_LEFT);
		assertTrue(SensorPromptScreen.accelerometerEnabled);
		assertTrue(Device.current() instanceof GameCanvas);
		assertTrue(Device.screen() instanceof MainMenu);

		// The settings record holds the sound answer, then the sensor answer, as two booleans.
		DataInputStream settings = GameData.readRecord("Settings");
		assertTrue(settings.readBoolean());
		assertTrue(settings.readBoolean());

		// An x value of 250 shows up as a tilt of 2.5. The wait lasts until the sensor feeder has
		// delivered it.
		AccelerationSensor.x = 250;
		Device.waitFor(new Device.Condition() {
			public boolean holds() {
				return Math.abs(GameSession.tiltX - 2.5f) < 0.001f;
			}
		});
	}
}
