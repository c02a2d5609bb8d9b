package hello;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * The leading side went on (type 67).
 */
public final class StopEvent extends GameEvent {

	public StopEvent() {
		super(67);
	}

	public void write(DataOutputStream out) {
	}

	public void read(DataInputStream in) {
	}
}
