package hello;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An event sent between the two Bluetooth devices: its type, then its own data.
 */
public abstract class GameEvent {

	private final int type;

	protected GameEvent(int type) {
		this.type = type;
	}

	public final int getType() {
		return type;
	}

	public abstract void write(DataOutputStream out) throws IOException;

	public abstract void read(DataInputStream in) throws IOException;

	/** Creates the event of a type, to read its data into; null for an unknown type. */
	public static GameEvent create(int type) {
		switch (type) {
		case 64:
			return new JumpEvent();
		case 65:
			return new WindData();
		case 66:
			return new WaitingForPlayersState();
		case 67:
			return new StopEvent();
		}
		return null;
	}
}
