// Stand-in for JSR-256 (Mobile Sensor API): only the members this game calls; one simulated acceleration sensor.
package javax.microedition.sensor;

/**
 * A unit of measurement, known by its symbol.
 */
public class Unit {

	private final String name;

	private Unit(String name) {
		this.name = name;
	}

	public static Unit getUnit(String symbol) {
		if (symbol == null) {
			throw new NullPointerException();
		}
		return new Unit(symbol);
	}

	public String toString() {
		return name;
	}
}
