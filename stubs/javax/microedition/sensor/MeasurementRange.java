// Stand-in for JSR-256 (Mobile Sensor API): only the members this game calls; one simulated acceleration sensor.
package javax.microedition.sensor;

/**
 * A range a channel can measure, in raw values.
 */
public class MeasurementRange {

	private final double smallest, largest, resolution;

	public MeasurementRange(double smallest, double largest, double resolution) {
		this.smallest = smallest;
		this.largest = largest;
		this.resolution = resolution;
	}

	public double getSmallestValue() {
		return smallest;
	}

	public double getLargestValue() {
		return largest;
	}

	public double getResolution() {
		return resolution;
	}
}
