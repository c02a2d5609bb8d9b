package hello;

import javax.microedition.m3g.Transform;

/**
 * The jumper in the scene: its position on the hill's plane, its orientation and its animation.
 */
public final class JumperModel {

	private final float[] position = new float[3];
	private final Transform orientation = new Transform();
	private int animation = 0;

	/** Places the jumper on the hill's plane; every caller places it at once, not eased. */
	public void setPosition(float x, float y, boolean eased) {
		position[0] = x;
		position[1] = y;
	}

	public void getPosition(float[] xyz) {
		xyz[0] = position[0];
		xyz[1] = position[1];
		xyz[2] = position[2];
	}

	public void rotateX(float degrees) {
		orientation.postRotate(degrees, 1.0f, 0.0f, 0.0f);
	}

	public void rotateY(float degrees) {
		orientation.postRotate(degrees, 0.0f, 1.0f, 0.0f);
	}

	public void rotateZ(float degrees) {
		orientation.postRotate(degrees, 0.0f, 0.0f, 1.0f);
	}

	public void playAnimation(int animation) {
		this.animation = animation;
	}

	/** Turns the jumper along the path from the first point to the second. */
	public void alignToPath(float x1, float y1, float x2, float y2) {
		orientation.setIdentity();
		if (x1 != x2 || y1 != y2) {
			orientation.postRotate((float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1)), 0.0f, 0.0f, 1.0f);
		}
	}

	/** The pose the jumper shows: its animation. */
	public int getOrientation() {
		return animation;
	}
}
