package hello;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Holds status info about a player. Used during multiplayer.
 */
public final class PlayerRecord extends NetworkMessage {

	/** Player's current id. */
	public int playerId;

	/** Extra information about player. */
	public boolean hasName;

	/** Extra information about player. */
	public int score;

	/** Players other name. */
	public Vector names;

	/** Player's other valuess. */
	public Vector values;

	public PlayerRecord() {
		recordType = 66;
	}

	/* 
	 * @see NetworkMessage#write(java.io.DataOutputStream)
	 */
	public void write(DataOutputStream out) throws IOException {
		out.writeInt(this.playerId);
		out.writeBoolean(this.hasName);
		out.writeInt(this.score);

		out.writeInt(names.size());

		for (int i = 0; i < names.size(); i++) {
			out.writeUTF(((String) names.elementAt(i)));
			out.writeUTF(((String) values.elementAt(i)));
		}
	}

	/* 
	 * @see NetworkMessage#read(java.io.DataInputStream)
	 */
	public void read(DataInputStream in) throws IOException {
		this.playerId = in.readInt();
		this.hasName = in.readBoolean();
		this.score = in.readInt();
		int i = in.readInt();

		names = new Vector();
		values = new Vector();

		for (int j = 0; j < i; j++) {
			names.addElement(in.readUTF());
			values.addElement(in.readUTF());
		}
	}
}
