// Stand-in for JSR-184 (M3G): only the members this game calls; rendering draws nothing.
package javax.microedition.m3g;

/**
 * The single 3D renderer. It tracks the bound target and camera but draws nothing.
 */
public class Graphics3D {

	private static final Graphics3D instance = new Graphics3D();

	private Object target;
	private Camera camera;
	private Transform cameraTransform = new Transform();

	private Graphics3D() {
	}

	public static Graphics3D getInstance() {
		return instance;
	}

	/**
	 * Use camera c placed by t (a copy is kept; null means identity).
	 */
	public void setCamera(Camera c, Transform t) {
		camera = c;
		cameraTransform = t == null ? new Transform() : new Transform(t);
	}

	/**
	 * Remember target; IllegalStateException if a target is already bound.
	 */
	public void bindTarget(Object target, boolean depthBuffer, int hints) {
		if (target == null) {
			throw new NullPointerException();
		}
		if (this.target != null) {
			throw new IllegalStateException("target already bound");
		}
		this.target = target;
	}

	public void releaseTarget() {
		target = null;
	}

	/**
	 * Clears the bound target: to black.
	 */
	public void clear(Background background) {
		if (target == null) {
			throw new IllegalStateException("no target bound");
		}
		javax.microedition.lcdui.Graphics g = (javax.microedition.lcdui.Graphics) target;
		g.setColor(0);
		g.fillRect(g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight());
	}

	/**
	 * Draws nothing; IllegalStateException if no target is bound.
	 */
	public void render(Node node, Transform transform) {
		if (target == null) {
			throw new IllegalStateException("no target bound");
		}
	}
}
