package hello;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.bluetooth.DeviceClass;
import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.DiscoveryListener;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.RemoteDevice;
import javax.bluetooth.ServiceRecord;
import javax.bluetooth.UUID;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.io.StreamConnectionNotifier;

/**
 * The Bluetooth (JSR-82, btspp) link between two devices. The searching side finds the devices
 * that advertise the game's service and connects to one; the other side advertises it and waits.
 */
public final class BluetoothLink implements DiscoveryListener, Runnable {

	private final UUID uuid;
	/** True on the side that searches and connects. */
	private final boolean client;
	private DiscoveryAgent agent = null;
	private BluetoothClientMenu searcher = null;
	private final Vector devices = new Vector();
	private final Vector records = new Vector();
	private int searchedDevice = 0;
	private GameCallback callback = null;
	private StreamConnectionNotifier notifier = null;
	private StreamConnection connection = null;
	private DataInputStream in = null;
	private DataOutputStream out = null;
	private volatile boolean stopped = false;

	/** A new game's link: the other side is not ready yet. */
	public BluetoothLink(String uuid, boolean client) {
		this.uuid = new UUID(uuid, false);
		this.client = client;
		GameData.readyPlayers = 0;
	}

	/** Searches the devices near by for the game's service. */
	public void startDiscovery(final BluetoothClientMenu searcher) {
		this.searcher = searcher;
		devices.removeAllElements();
		records.removeAllElements();
		// Started apart from the caller, so a failure reaches the menu once it is shown.
		new Thread() {
			public void run() {
				try {
					agent = LocalDevice.getLocalDevice().getDiscoveryAgent();
					agent.startInquiry(DiscoveryAgent.GIAC, BluetoothLink.this);
				} catch (Exception e) {
					searcher.onDiscoveryFailed(0);
				}
			}
		}.start();
	}

	public void deviceDiscovered(RemoteDevice device, DeviceClass type) {
		devices.addElement(device);
	}

	public void inquiryCompleted(int type) {
		searchedDevice = 0;
		searchNext();
	}

	/** Searches the next found device for the service; after the last, reports the records. */
	private void searchNext() {
		while (!stopped && searchedDevice < devices.size()) {
			try {
				agent.searchServices(null, new UUID[] { uuid }, (RemoteDevice) devices.elementAt(searchedDevice++), this);
				return;
			} catch (Exception e) {
			}
		}
		if (!stopped) {
			searcher.onDevicesFound(records);
		}
	}

	public void servicesDiscovered(int transaction, ServiceRecord[] found) {
		for (int i = 0; i < found.length; i++) {
			records.addElement(found[i]);
		}
	}

	public void serviceSearchCompleted(int transaction, int response) {
		searchNext();
	}

	/** Connects to the first of the records. */
	public void connect(Vector found, GameCallback callback) {
		this.callback = callback;
		try {
			String url = ((ServiceRecord) found.elementAt(0)).getConnectionURL(ServiceRecord.NOAUTHENTICATE_NOENCRYPT, false);
			open((StreamConnection) Connector.open(url));
		} catch (IOException e) {
			searcher.onDiscoveryFailed(1);
		}
	}

	/** Advertises the game's service and waits for the other device. */
	public void listen(GameCallback callback) {
		this.callback = callback;
		new Thread(this).start();
	}

	/** Waits for the other device, then reads its events until the link is stopped. */
	public void run() {
		try {
			if (connection == null) {
				LocalDevice.getLocalDevice().setDiscoverable(DiscoveryAgent.GIAC);
				notifier = (StreamConnectionNotifier) Connector.open("btspp://localhost:" + uuid + ";name=SkiJump");
				open(notifier.acceptAndOpen());
				return;
			}
			in = connection.openDataInputStream();
			while (!stopped) {
				GameEvent event = GameEvent.create(in.readUnsignedByte());
				event.read(in);
				Midlet.getInstance().getEventQueue().add(event);
			}
		} catch (Exception e) {
		}
	}

	private void open(StreamConnection opened) throws IOException {
		connection = opened;
		out = connection.openDataOutputStream();
		new Thread(this).start();
		callback.onItemsChanged(new GameView[] { Midlet.getGame().view });
	}

	public synchronized void send(GameEvent event) {
		if (out == null) {
			return;
		}
		try {
			out.writeByte(event.getType());
			event.write(out);
			out.flush();
		} catch (IOException e) {
		}
	}

	public void stop() {
		stopped = true;
		try {
			if (agent != null) {
				agent.cancelInquiry(this);
			}
			if (notifier != null) {
				notifier.close();
			}
			if (connection != null) {
				// The connection ends only once its streams are closed too.
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
				connection.close();
			}
		} catch (IOException e) {
		}
	}

	public boolean isConnected() {
		return connection != null;
	}

	/** True on the leading side until the other side is ready. */
	public boolean isWaitingForPlayers() {
		return client && GameData.readyPlayers < 1;
	}
}
