// Stand-in for JSR-256 (Mobile Sensor API): only the members this game calls; one simulated acceleration sensor.
package javax.microedition.sensor;

/**
 * Describes one channel of a sensor.
 */
public interface ChannelInfo {

	int TYPE_DOUBLE = 1;
	int TYPE_INT = 2;
	int TYPE_OBJECT = 4;

	String getName();

	int getDataType();

	/**
	 * Decimal exponent: value = raw * 10^scale.
	 */
	int getScale();

	Unit getUnit();

	float getAccuracy();

	MeasurementRange[] getMeasurementRanges();
}
