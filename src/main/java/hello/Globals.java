package hello;

public final class Globals {

	/** The tilt read when the device is held level. */
	public static float tiltCenter = 0.0f;

	/** True on the side that searched for the other device and connected to it. */
	public static boolean bluetoothClient = false;
}
