// Stand-in for a JSR-256 "sensor:" connection for MicroEmulator, whose Connector loads com.sun.cdc.io.j2me.<scheme>.Protocol.
package com.sun.cdc.io.j2me.sensor;

import javax.microedition.io.Connection;
import javax.microedition.sensor.SensorInfo;
import javax.microedition.sensor.SensorManager;

import com.sun.cdc.io.ConnectionBaseInterface;

/**
 * Opens the simulated acceleration sensor.
 */
public class Protocol implements ConnectionBaseInterface {

	/**
	 * name is the URL after "sensor:". microemu-cldc declares openPrim without IOException, so a
	 * name that is not "acceleration", or a sensor that is not present, is refused unchecked.
	 */
	public Connection openPrim(String name, int mode, boolean timeouts) {
		SensorInfo[] found = SensorManager.findSensors("acceleration", null);
		if (name == null || !name.startsWith("acceleration") || found.length == 0) {
			throw new IllegalArgumentException("sensor not found");
		}
		return new AccelerationConnection(found[0]);
	}
}
