// Stand-in for JSR-256 (Mobile Sensor API): only the members this game calls; one simulated acceleration sensor.
package javax.microedition.sensor;

import javax.microedition.io.Connection;

/**
 * An open sensor.
 */
public interface SensorConnection extends Connection {

	void setDataListener(DataListener listener, int bufferSize);

	void removeDataListener();

	SensorInfo getSensorInfo();
}
