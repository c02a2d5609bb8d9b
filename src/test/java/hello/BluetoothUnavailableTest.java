/*
 * Checks the Bluetooth client menu while no emulator registry is running at first. The search
 * reports the server as unavailable; once the emulator server is started, repeat reports no
 * clients. Two injected service records, one whose friendly name cannot be read, then each get a
 * row, and selecting by name connects to the matching address. Back then returns to the mode menu
 * with no link left.
 */
package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Vector;

import javax.bluetooth.RemoteDevice;
import javax.bluetooth.ServiceRecord;

import org.junit.Test;

public class BluetoothUnavailableTest {

	static {
		// These properties point bluecove at a registry on localhost port 18090 before any
		// Bluetooth call; the server started later listens on that same port.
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
		// A device whose name cannot be read still has its row: the row named B connects to B.
		final Vector connected = new Vector();
		Vector found = new Vector();
		found.addElement(record("0000000000A1", null, connected));
		found.addElement(record("0000000000B2", "B", connected));
		menu.onDevicesFound(found);
		// At most two DOWN presses reach the row named B, whatever order the menu lists the
		// devices in.
		for (int i = 0; i < 2 && !"B".equals(MenuTest.text(menu, menu.selected)); i++) {
			Device.press(Device.DOWN);
		}
		Device.press(Device.SOFT_RIGHT); // select
		// The address list only grows when a record is asked for its URL, so B2 being first shows
		// that the A1 row was not connected.
		assertEquals("0000000000B2", connected.elementAt(0));
		Device.press(Device.SOFT_LEFT); // back
		assertTrue(Device.screen() instanceof BluetoothModeMenu);
		// Going back must have ended the link.
		assertEquals(null, Midlet.getInstance().getBluetoothLink());
	}

	/** A found service on a device whose friendly name is name (null: the lookup fails). */
	static ServiceRecord record(final String address, final String name, final Vector connected) {
		final RemoteDevice device = new RemoteDevice(address) {
			public String getFriendlyName(boolean ask) throws IOException {
				if (name == null) {
					throw new IOException();
				}
				return name;
			}
		};
		// getHostDevice returns the fake device; every other call counts as a connection request,
		// records the address and returns a btspp URL.
		return (ServiceRecord) Proxy.newProxyInstance(ServiceRecord.class.getClassLoader(),
				new Class[] { ServiceRecord.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().equals("getHostDevice")) {
							return device;
						}
						connected.addElement(address);
						return "btspp://" + address + ":1";
					}
				});
	}
}
