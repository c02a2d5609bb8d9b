package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.ServiceRecord;
import javax.bluetooth.UUID;
import javax.microedition.io.StreamConnection;
import javax.microedition.io.StreamConnectionNotifier;

import org.junit.Test;

import com.intel.bluetooth.BlueCoveImpl;
import com.intel.bluetooth.MicroeditionConnector;

/**
 * The game and the other device (a peer played by the test, on its own emulated Bluetooth stack)
 * in one process, on bluecove-emu.
 */
public class BluetoothTest {

	static {
		System.setProperty("bluecove.stack", "emulator");
		System.setProperty("bluecove.emu.rmiRegistry", "true");
		try {
			// The game's threads share one emulated device; the peer's thread has another.
			BlueCoveImpl.useThreadLocalBluetoothStack();
			BlueCoveImpl.setDefaultThreadBluetoothStackID(BlueCoveImpl.getThreadBluetoothStackID());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static final String UUID_TEXT = "7B801165D7A711DB9705005056C00008";

	/**
	 * The other device: advertises the game's service and waits, or finds the game and connects;
	 * for as many games, one after the other, each once the game's side closed the one before.
	 */
	static final class Peer extends Thread {
		private final boolean advertise;
		private final int games;
		private StreamConnection connection;
		DataInputStream in;
		DataOutputStream out;

		Peer(boolean advertise) {
			this(advertise, 1);
		}

		Peer(boolean advertise, int games) {
			this.advertise = advertise;
			this.games = games;
			start();
		}

		public void run() {
			try {
				BlueCoveImpl.useThreadLocalBluetoothStack();
				LocalDevice device = LocalDevice.getLocalDevice();
				for (int game = 0; game < games; game++) {
					if (game > 0) {
						try {
							while (in.read() >= 0) {
							}
						} catch (IOException e) {
						}
						in.close();
						out.close();
						connection.close();
						out = null;
					}
					if (advertise) {
						device.setDiscoverable(DiscoveryAgent.GIAC);
						StreamConnectionNotifier notifier = (StreamConnectionNotifier) MicroeditionConnector.open("btspp://localhost:" + UUID_TEXT + ";name=Peer");
						connection = notifier.acceptAndOpen();
						notifier.close();
					} else {
						String url = null;
						while (url == null) {
							url = device.getDiscoveryAgent().selectService(new UUID(UUID_TEXT, false), ServiceRecord.NOAUTHENTICATE_NOENCRYPT, false);
						}
						connection = (StreamConnection) MicroeditionConnector.open(url);
					}
					in = connection.openDataInputStream();
					out = connection.openDataOutputStream();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		void send(GameEvent event) throws Exception {
			out.writeByte(event.getType());
			event.write(out);
			out.flush();
		}

		GameEvent receive() throws Exception {
			GameEvent event = GameEvent.create(in.readUnsignedByte());
			event.read(in);
			return event;
		}
	}

	/** Searches from the Bluetooth mode menu and selects the one device found: the hill list. */
	static void searchAndSelect() throws Exception {
		Device.press(Device.FIRE); // search
		final BluetoothClientMenu menu = (BluetoothClientMenu) Device.screen();
		Device.waitFor(new Device.Condition() {
			public boolean holds() {
				return !menu.searching && menu.getCount() > 0;
			}
		});
		assertEquals(1, menu.foundDevices.size());
		Device.press(Device.SOFT_RIGHT); // select
		assertTrue(Device.screen() instanceof HillSelection);
	}

	/** The peer, once connected, tells the game that it is ready. */
	static void sendReady(final Peer peer) throws Exception {
		Device.waitFor(new Device.Condition() {
			public boolean holds() {
				return peer.out != null;
			}
		});
		peer.send(new WaitingForPlayersState());
		Device.waitFor(new Device.Condition() {
			public boolean holds() {
				return GameData.readyPlayers == 1;
			}
		});
	}

	static void waitForState(final Class type) throws Exception {
		Device.waitFor(new Device.Condition() {
			public boolean holds() {
				return type.isInstance(Midlet.getGame().state);
			}
		});
	}

	/** Each NEXT of the leading side reaches the other, whatever the sound answer. */
	@Test(timeout = 120000)
	public void theSearchingSideFindsConnectsAndLeads() throws Exception {
		final Peer peer = new Peer(true);
		Device.openBluetooth();
		searchAndSelect();
		Device.press(Device.FIRE);
		GameEngine game = Midlet.getGame();
		assertTrue(game.state instanceof CompetitionStartState);
		sendReady(peer);
		Device.press(Device.SOFT_LEFT);
		assertEquals(67, peer.receive().getType());
		Device.press(Device.SOFT_LEFT);
		assertEquals(67, peer.receive().getType());
		assertTrue(JumpRound.isPlayerControlled());
		Device.press(Device.SOFT_LEFT); // the countdown
		Device.takeOffAtTheEdge();
		int frames = 0;
		JumpEvent result;
		while ((result = (JumpEvent) peer.receive()).kind != 0) {
			frames++;
		}
		assertTrue(frames > 10);
		assertEquals(JumpRound.distance, result.id, 0);
		assertEquals(JumpRound.points, result.x, 0);
		assertEquals(65, peer.receive().getType());

		Device.press(Device.SOFT_LEFT); // result
		assertEquals(67, peer.receive().getType());
		Device.press(Device.SOFT_LEFT); // serie results: the other's turn
		assertEquals(67, peer.receive().getType());
		assertEquals(67, peer.receive().getType());
		waitForState(RoundStartState.class);
		peer.send(new JumpEvent(8, -4, 10, -5, 2));
		peer.send(new JumpEvent(10, -5, 12, -6, 7));
		peer.send(new JumpEvent(101.5f, 120.3f, 0, 0, 0));
		WindData.temperature = -3;
		peer.send(WindData.copy());
		waitForState(ResultState.class);
		assertEquals(101.5f, JumpRound.distance, 0);
		assertEquals(-3, Session.temperature);
		Competition.Jumper other = (Competition.Jumper) game.competition.jumpers.elementAt(0);
		assertTrue(!other.local);
		assertEquals(120.3f, other.points, 0);
	}

	/** A game left for the main menu ends its link, so the next game connects like the first. */
	@Test
	public void aSecondGameFromTheSameStartConnects() throws Exception {
		final Peer peer = new Peer(true, 2);
		for (int game = 0; game < 2; game++) {
			Device.openBluetooth(); // from the start, then from the main menu
			searchAndSelect();
			Device.press(Device.FIRE);
			// PLAYERS READY: 0 in each game, until the other side is ready
			assertTrue(Midlet.getInstance().getBluetoothLink().isWaitingForPlayers());
			if (game == 0) {
				sendReady(peer);
			}
			Device.press(Device.SOFT_RIGHT); // pause
			Device.press(Device.DOWN);
			Device.press(Device.FIRE); // main menu
			assertTrue(Device.screen() instanceof MainMenu);
		}
	}

	@Test
	public void theWaitingSideIsFoundAndFollows() throws Exception {
		Device.openBluetooth();
		Device.press(Device.DOWN);
		Device.press(Device.FIRE); // wait
		final Peer peer = new Peer(false);
		Device.waitFor(new Device.Condition() {
			public boolean holds() {
				return Device.screen() instanceof HillSelection && peer.out != null;
			}
		});
		Device.press(Device.FIRE);
		GameEngine game = Midlet.getGame();
		assertEquals(66, peer.receive().getType());
		assertTrue(Midlet.isHost());
		Device.press(Device.SOFT_LEFT); // no NEXT here: the other side leads
		assertTrue(game.state instanceof CompetitionStartState);
		peer.send(new StopEvent());
		waitForState(SerieStartState.class);
		peer.send(new StopEvent());
		waitForState(RoundStartState.class);
		assertTrue(!JumpRound.isPlayerControlled());
		peer.send(new JumpEvent(0, 0, 2, -1, 2));
		peer.send(new JumpEvent(88.5f, 101.7f, 0, 0, 0));
		peer.send(WindData.copy());
		waitForState(ResultState.class);
		assertEquals(88.5f, JumpRound.distance, 0);
		peer.send(new StopEvent());
		waitForState(SerieResultsGameState.class);
	}
}
