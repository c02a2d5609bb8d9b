package hello;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One frame of a jump (type 64): the jumper's point (id, x), the point it heads for (y, z) and
 * its pose (kind).
 */
public final class JumpEvent extends GameEvent {

	public float id, x, y, z;
	public int kind;

	public JumpEvent() {
		super(64);
	}

	public JumpEvent(float id, float x, float y, float z, int kind) {
		this();
		this.id = id;
		this.x = x;
		this.y = y;
		this.z = z;
		this.kind = kind;
	}

	public void write(DataOutputStream out) throws IOException {
		out.writeFloat(id);
		out.writeFloat(x);
		out.writeFloat(y);
		out.writeFloat(z);
		out.writeInt(kind);
	}

	public void read(DataInputStream in) throws IOException {
		id = in.readFloat();
		x = in.readFloat();
		y = in.readFloat();
		z = in.readFloat();
		kind = in.readInt();
	}
}
