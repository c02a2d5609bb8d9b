// Stand-in for JSR-256 (Mobile Sensor API): only the members this game calls; one simulated acceleration sensor.
package javax.microedition.sensor;

/**
 * Receives sensor data.
 */
public interface DataListener {

	void dataReceived(SensorConnection sensor, Data[] data, boolean isDataLost);
}
