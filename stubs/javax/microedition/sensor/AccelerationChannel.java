// Stand-in for JSR-256 (Mobile Sensor API): only the members this game calls; one simulated acceleration sensor.
package javax.microedition.sensor;

/**
 * One int channel of the acceleration sensor: scale -2, unit m/s^2, range -2000..2000 step 1.
 */
class AccelerationChannel implements ChannelInfo {

	private final String name;
	private final Unit unit = Unit.getUnit("m/s^2");
	private final MeasurementRange[] ranges = new MeasurementRange[] {
			new MeasurementRange(-2000, 2000, 1) };

	AccelerationChannel(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int getDataType() {
		return TYPE_INT;
	}

	public int getScale() {
		return -2;
	}

	public Unit getUnit() {
		return unit;
	}

	public float getAccuracy() {
		return 0.01f;
	}

	public MeasurementRange[] getMeasurementRanges() {
		return ranges;
	}
}
