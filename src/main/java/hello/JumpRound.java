package hello;

import java.util.Random;
import java.util.Vector;

/**
 * The jump order of a serie, and the result of the last jump.
 */
public final class JumpRound {

	/** The serie's jumpers (Competition.Jumper) in jump order. */
	public Vector order = new Vector();
	public int index = 0;
	/** True while a saved jump plays back. */
	public boolean replay = false;

	/** The last jump: place in the standings (1-based), points and distance. */
	public static int place = 0;
	public static float points = 0.0f;
	public static float distance = 0.0f;

	private static final Random random = new Random();

	/** The jumper in turn, or null after the last. */
	public Competition.Jumper current() {
		return index < order.size() ? (Competition.Jumper) order.elementAt(index) : null;
	}

	/** The index of the jumper in turn in the standings. */
	public int getJumperIndex() {
		return Midlet.getGame().competition.jumpers.indexOf(current());
	}

	public void next() {
		index++;
	}

	public boolean isReplay() {
		return replay;
	}

	/** Whether this device's player controls the jump under way. */
	public static boolean isPlayerControlled() {
		JumpRound round = Midlet.getGame().round;
		Competition.Jumper jumper = round.current();
		return !round.replay && jumper != null && jumper.local;
	}

	/** The landing of a computer jumper: mostly a telemark, sometimes two-footed, rarely a fall. */
	public static int computerLanding() {
		int r = random.nextInt(20);
		return r == 0 ? 0 : (r < 8 ? 1 : 2);
	}

	/**
	 * Scores the jump of the jumper in turn: 60 points at the critical point, plus or minus the
	 * meter value for each metre, plus the style marks of the landing (0 a fall, 1 two-footed,
	 * 2 a telemark) and the wind's points.
	 */
	public static void recordJump(float distance, int landing, float wind) {
		float k = Hill.current.criticalPoint;
		float meterValue = k < 100 ? 2.0f : (k < 150 ? 1.8f : 1.2f);
		float style = landing == 2 ? 57.0f : (landing == 1 ? 51.0f : 30.0f);
		float points = Math.max(0.0f, 60.0f + (distance - k) * meterValue) + style + wind;
		recordResult(distance, Math.round(points * 10.0f) / 10.0f);
	}

	/** Adds a jump's distance and points to the jumper in turn. */
	public static void recordResult(float distance, float points) {
		JumpRound.points = points;
		JumpRound.distance = distance;
		Competition competition = Midlet.getGame().competition;
		Competition.Jumper jumper = Midlet.getGame().round.current();
		jumper.points = Math.round((jumper.points + points) * 10.0f) / 10.0f;
		jumper.distance = distance;
		competition.sort();
	}
}
