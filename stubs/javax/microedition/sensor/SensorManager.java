// Stand-in for JSR-256 (Mobile Sensor API): only the members this game calls; one simulated acceleration sensor.
package javax.microedition.sensor;

/**
 * Finds sensors. The only one is the simulated AccelerationSensor.
 */
public final class SensorManager {

	private static final SensorInfo[] NONE = new SensorInfo[0];
	private static final SensorInfo acceleration = new AccelerationSensor();

	private SensorManager() {
	}

	/**
	 * The acceleration sensor for quantity "acceleration" and context type null or "user" while
	 * AccelerationSensor.present; otherwise an empty array.
	 */
	public static SensorInfo[] findSensors(String quantity, String contextType) {
		if ("acceleration".equals(quantity)
				&& (contextType == null || "user".equals(contextType))
				&& AccelerationSensor.present) {
			return new SensorInfo[] { acceleration };
		}
		return NONE;
	}
}
