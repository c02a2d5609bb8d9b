package hello;

/**
 * The current hill: its landing slope, scaled from HillData's profile by its critical point.
 */
public final class Hill {

	public static Hill current = new Hill(0);

	public int id;
	public float criticalPoint;
	/** Size against the K120 profile. */
	public float scale;

	public Hill(int id) {
		this.id = id;
		criticalPoint = HillData.criticalPoints[id];
		scale = criticalPoint / 120.0f;
	}

	/** Index of the profile segment under x. */
	private int segment(float x) {
		float[] px = HillData.profileX;
		int i = 1;
		while (i < px.length - 1 && x / scale > px[i]) {
			i++;
		}
		return i - 1;
	}

	/** Height of the slope under x; before the edge, the height of the slope's top. */
	public float groundY(float x) {
		float[] px = HillData.profileX;
		float[] py = HillData.profileY;
		float sx = Math.max(x / scale, px[0]);
		int i = segment(x);
		return scale * (py[i] + (py[i + 1] - py[i]) * (sx - px[i]) / (px[i + 1] - px[i]));
	}

	public static float heightAboveGround(float x, float y) {
		return y - current.groundY(x);
	}

	/**
	 * Returns -1 while the point moved to stays above the slope; else the segment where the path
	 * from the old point meets it, with the contact point in pathX (x, y) and the slope direction
	 * in pathY.
	 */
	public static int findLanding(float[] pathX, float[] pathY, float newX, float newY, float oldX, float oldY) {
		float newHeight = heightAboveGround(newX, newY);
		if (newHeight > 0.0f) {
			return -1;
		}
		float oldHeight = heightAboveGround(oldX, oldY);
		float t = oldHeight <= 0.0f ? 0.0f : oldHeight / (oldHeight - newHeight);
		float x = oldX + (newX - oldX) * t;
		projectOnSlope(pathX, pathY, x, newY, true);
		return current.segment(x);
	}

	/**
	 * The distance from the take-off edge to the landing point, in half metres as measured.
	 */
	public static float jumpDistance(float x, float y) {
		return (float) Math.floor(Math.sqrt(x * x + y * y) * 2.0) / 2.0f;
	}

	/**
	 * Puts the slope's point under x in pathX (x, height) and its downhill direction in pathY
	 * (drop, run); true when the point (x, y) is on or under the slope, or landed.
	 */
	public static boolean projectOnSlope(float[] pathX, float[] pathY, float x, float y, boolean landed) {
		float[] px = HillData.profileX;
		float[] py = HillData.profileY;
		int i = current.segment(x);
		float dx = px[i + 1] - px[i];
		float dy = py[i + 1] - py[i];
		float length = (float) Math.sqrt(dx * dx + dy * dy);
		pathX[0] = x;
		pathX[1] = current.groundY(x);
		pathY[0] = -dy / length;
		pathY[1] = dx / length;
		return landed || y <= pathX[1];
	}
}
