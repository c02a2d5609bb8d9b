package hello;

/**
 * Each hill's size: its critical point (K), from which its profile is drawn, and the default best
 * distance.
 */
public final class HillData {

	public static final float[] criticalPoints = { 90, 90, 100, 110, 120, 120, 120, 125, 130, 120,
			125, 130, 140, 145, 150, 160, 170, 185 };

	public static final float[] defaultDistances = { 95.5f, 96.0f, 104.5f, 116.0f, 125.5f, 126.0f,
			126.5f, 131.0f, 136.5f, 127.0f, 132.5f, 137.0f, 146.5f, 152.0f, 157.5f, 168.0f, 178.5f,
			194.0f };

	/** Landing slope of a K120 hill from the take-off edge at (0, 0); other hills scale it. */
	public static final float[] profileX = { 0, 10, 30, 60, 90, 115, 135, 155, 175, 1000 };
	public static final float[] profileY = { -3, -7, -17, -35, -53, -68, -77, -82, -84, -84 };

	/** In-run start of a K120 hill. */
	public static final float[] inrunStart = { -60, 35 };
}
