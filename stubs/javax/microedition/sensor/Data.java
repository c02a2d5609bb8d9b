// Stand-in for JSR-256 (Mobile Sensor API): only the members this game calls; one simulated acceleration sensor.
package javax.microedition.sensor;

/**
 * Values read from one channel.
 */
public interface Data {

	ChannelInfo getChannelInfo();

	int[] getIntValues();
}
