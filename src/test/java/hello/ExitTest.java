/*
 * Starts to the main menu, presses UP then FIRE, and checks that the MIDlet has ended: no game
 * canvas is left, and MicroEmulator's current MIDlet is no longer this one.
 */
package hello;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ExitTest {

	@Test
	public void exitEndsTheMidlet() throws Exception {
		Midlet midlet = Device.startToMenu(false, false);
		Device.press(Device.UP);
		Device.press(Device.FIRE);
		assertNull(GameCanvas.getInstance());
		assertNotSame(midlet, org.microemu.MIDletBridge.getCurrentMIDlet());
	}
}
