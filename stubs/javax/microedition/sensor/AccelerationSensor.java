// Stand-in for JSR-256 (Mobile Sensor API): only the members this game calls; one simulated acceleration sensor.
package javax.microedition.sensor;

/**
 * The simulated acceleration sensor. Its readings are the static fields x, y and z (raw values,
 * scale -2, so 981 means 9.81 m/s^2), which a test or a run may set. Initial values come from the
 * system properties sensor.x, sensor.y and sensor.z.
 */
public class AccelerationSensor implements SensorInfo {

	public static final String URL = "sensor:acceleration;contextType=user;model=simulated";

	public static volatile int x = Integer.getInteger("sensor.x", 0).intValue();
	public static volatile int y = Integer.getInteger("sensor.y", 0).intValue();
	public static volatile int z = Integer.getInteger("sensor.z", 0).intValue();

	/**
	 * When false, SensorManager finds no sensor and opening the URL fails.
	 */
	public static volatile boolean present = true;

	private final ChannelInfo[] channels = new ChannelInfo[] {
			new AccelerationChannel("axis_x"),
			new AccelerationChannel("axis_y"),
			new AccelerationChannel("axis_z") };

	AccelerationSensor() {
	}

	public String getDescription() {
		return "Simulated acceleration sensor";
	}

	public boolean isAvailable() {
		return present;
	}

	public boolean isAvailabilityPushSupported() {
		return false;
	}

	public boolean isConditionPushSupported() {
		return false;
	}

	public int getConnectionType() {
		return CONN_EMBEDDED;
	}

	public String getContextType() {
		return "user";
	}

	public int getMaxBufferSize() {
		return 256;
	}

	public String getModel() {
		return "simulated";
	}

	public String getQuantity() {
		return "acceleration";
	}

	public String getUrl() {
		return URL;
	}

	public String[] getPropertyNames() {
		return new String[] { "vendor" };
	}

	/**
	 * The value of a property named by getPropertyNames, or null.
	 */
	public Object getProperty(String name) {
		if ("vendor".equals(name)) {
			return "simulated";
		}
		return null;
	}

	public ChannelInfo[] getChannelInfos() {
		return channels;
	}
}
