package hello;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Record of type 33 that carries a name string after the base record data.
 */
public final class NamedRecord extends BaseRecord {

    /** Name carried by this record. */
    public String name;

    /**
     * Sets the record type to 33.
     */
    public NamedRecord() {
        this.type = 33;
    }

    /**
     * Name follows the base data. writeUTF adds a 2-byte length and fails on a null name or over
     * 65535 encoded bytes.
     */
    public final void write(OutputStream o) throws IOException {
        super.write(o);
        DataOutputStream dataOut = new DataOutputStream(o);
        dataOut.writeUTF(this.name);
    }

    /**
     * readHeader must consume exactly what super.write wrote, since the name is read directly
     * after it.
     */
    public final void read(InputStream o) throws IOException {
        readHeader(o);
        DataInputStream dataInput = new DataInputStream(o);
        this.name = dataInput.readUTF();
    }
}
