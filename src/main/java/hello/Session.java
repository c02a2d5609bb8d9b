package hello;

/**
 * The jump under way: the jumper's name, the jump's number in the serie and its weather.
 */
public final class Session {

	public static String name = "";
	public static int number = 0;
	public static float windSpeed = 0.0f;
	public static int serie = 0;
	public static int temperature = 0;
	public static float[] gusts = new float[5];

	static boolean active = false;

	public static boolean isActive() {
		return active;
	}

	/** Starts the session of the jumper in turn, if there is one. */
	public static void init() {
		Competition.Jumper jumper = Midlet.getGame().round.current();
		if (jumper == null) {
			return;
		}
		name = jumper.name;
		number = Midlet.getGame().competition.getSessionCount();
		windSpeed = WindData.windSpeed;
		serie = WindData.serie;
		temperature = WindData.temperature;
		System.arraycopy(WindData.gusts, 0, gusts, 0, 5);
		active = true;
	}
}
