package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BluetoothUnavailableTest {

	static {
		System.setProperty("bluecove.stack", "emulator");
		System.setProperty("bluecove.emu.rmiRegistryHost", "localhost");
		System.setProperty("bluecove.emu.rmiRegistryPort", "18090");
	}

	@Test
	public void withoutTheEmulatorServerTheSearchSaysSoAndRepeatTriesAgain() throws Exception {
		Device.openBluetooth();
		Device.press(Device.FIRE); // search
		final BluetoothClientMenu menu = (BluetoothClientMenu) Device.screen();
		Device.waitFor(new Device.Condition() {
			public boolean holds() {
				return Midlet.texts.get(0, "BLUETOOTH_UNAVAILABLE_SERVER").equals(MenuTest.text(menu, 0));
			}
		});
		com.intel.bluetooth.rmi.Server.main(new String[] { "--port", "18090" });
		Device.press(Device.SOFT_RIGHT); // repeat
		Device.waitFor(new Device.Condition() {
			public boolean holds() {
				return Midlet.texts.get(0, "BLUETOOTH_NO_CLIENTS").equals(MenuTest.text(menu, 0));
			}
		});
		Device.press(Device.SOFT_LEFT); // back
		assertTrue(Device.screen() instanceof BluetoothModeMenu);
		assertEquals(null, Midlet.getInstance().getBluetoothLink());
	}
}
