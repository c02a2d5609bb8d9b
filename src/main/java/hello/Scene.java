package hello;

import javax.microedition.m3g.Graphics3D;

/**
 * The 3D world: the hill, the jumper and the camera flashes.
 */
public final class Scene {

	private final JumperModel jumper = new JumperModel();
	private final FlashParticles flashes = new FlashParticles();
	/** The point of the hill the view follows. */
	public final float[] focus = new float[2];

	public Scene() {
		// The spectators stand along the run-out, on both sides of the landing slope.
		flashes.addTrajectory(new float[] { 100.0f, -60.0f, -20.0f, 180.0f, -84.0f, -20.0f, 100.0f, -60.0f, 20.0f });
	}

	public JumperModel getJumper() {
		return jumper;
	}

	public void setFocus(float x, float y) {
		focus[0] = x;
		focus[1] = y;
	}

	public void update() {
		flashes.update();
	}

	public void render(Graphics3D g3d) {
		g3d.clear(null);
		flashes.render(g3d);
	}
}
