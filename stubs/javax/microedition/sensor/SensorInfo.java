// Stand-in for JSR-256 (Mobile Sensor API): only the members this game calls; one simulated acceleration sensor.
package javax.microedition.sensor;

/**
 * Describes a sensor.
 */
public interface SensorInfo {

	int CONN_EMBEDDED = 1;

	String getDescription();

	boolean isAvailable();

	boolean isAvailabilityPushSupported();

	boolean isConditionPushSupported();

	int getConnectionType();

	String getContextType();

	int getMaxBufferSize();

	String getModel();

	String getQuantity();

	String getUrl();

	String[] getPropertyNames();

	Object getProperty(String name);

	ChannelInfo[] getChannelInfos();
}
