package hello;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The following side is ready for the round (type 66); the leader counts the ready players.
 */
public final class WaitingForPlayersState extends GameEvent {

	public WaitingForPlayersState() {
		super(66);
	}

	public void write(DataOutputStream out) throws IOException {
	}

	public void read(DataInputStream in) throws IOException {
		GameData.readyPlayers++;
	}
}
