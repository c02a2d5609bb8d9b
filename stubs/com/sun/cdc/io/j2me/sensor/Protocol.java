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
	 * name is the URL after "sensor:". An IOException "sensor not found" when name does not start
	 * with "acceleration" or the sensor is not present.
	 */
	public Connection openPrim(String name, int mode, boolean timeouts) {
		SensorInfo[] found = SensorManager.findSensors("acceleration", null);
		if (name == null || !name.startsWith("acceleration") || found.length == 0) {
			notFound();
		}
		return new AccelerationConnection(found[0]);
	}

	/**
	 * Throw IOException("sensor not found"). microemu-cldc declares openPrim without
	 * "throws IOException", so it is thrown through Class.newInstance, which passes on whatever
	 * the constructor of SensorNotFound throws.
	 */
	private static void notFound() {
		try {
			SensorNotFound.class.newInstance();
		} catch (InstantiationException e) {
		} catch (IllegalAccessException e) {
		}
	}
}
