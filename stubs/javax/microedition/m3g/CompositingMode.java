// Stand-in for JSR-184 (M3G): only the members this game calls; rendering draws nothing.
package javax.microedition.m3g;

/**
 * Blending and depth test settings.
 */
public class CompositingMode extends Object3D {

	public static final int ALPHA = 64;
	public static final int REPLACE = 68;

	private int blending = REPLACE;
	private boolean depthTest = true;

	public void setBlending(int mode) {
		blending = mode;
	}

	public void setDepthTestEnable(boolean enable) {
		depthTest = enable;
	}
}
