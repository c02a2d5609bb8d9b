// Stand-in for a JSR-256 "sensor:" connection for MicroEmulator, whose Connector loads com.sun.cdc.io.j2me.<scheme>.Protocol.
package com.sun.cdc.io.j2me.sensor;

import java.io.IOException;

/**
 * Never made: its constructor throws the IOException that Protocol.openPrim reports.
 */
class SensorNotFound {

	public SensorNotFound() throws IOException {
		throw new IOException("sensor not found");
	}
}
